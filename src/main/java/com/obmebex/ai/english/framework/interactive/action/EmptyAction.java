/*
 * The interaction action of an entity that can't be used now: it points at nothing.
 */
package com.obmebex.ai.english.framework.interactive.action;

public class EmptyAction extends InteractionAction {
}

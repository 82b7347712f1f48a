/*
 * Nothing is expected of the player with this interactable now (as NoInteractionAction).
 */
package com.obmebex.ai.english.framework.interactive.action;

public class EmptyInteractionAction extends NoInteractionAction {
}

/*
 * Stage actions driven one after another for a game's controller (an ActionSequence).
 */
package com.obmebex.ai.english.framework.stage.action;

public class ActionDriver extends ActionSequence {
}

/*
 * Values of ActionInfo.type, one per kind of lesson action.
 */
package com.obmebex.gdx.action.data;

public final class ActionTypes {

    public static final String GAME = "game";
    public static final String TRANSITION = "transition";
    public static final String ACTOR = "actor";
    public static final String DELAY = "delay";
    public static final String RUNNABLE = "runnable";

    private ActionTypes() {
    }
}

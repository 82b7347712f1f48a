/*
 * Hears the named events a world dispatches (EVENT_FINISH when its game finished), with the data
 * sent along.
 */
package com.obmebex.gdx.game;

public interface GameEventListener {

    String EVENT_FINISH = "finish";

    void onEvent(String event, Object... args);

}

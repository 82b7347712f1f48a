/*
 * Hears how a game ended: finished (true) or left (false), with the result it reported.
 */
package com.obmebex.gdx.game;

public interface GameListener {

    void onFinished(boolean finished, Object result);

}

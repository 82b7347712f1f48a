/*
 * Handles an exception thrown while a game updated or drew; without a handler GameManager lets it
 * through.
 */
package com.obmebex.gdx.game.handler;

import com.obmebex.gdx.jade.JadeGame;

public interface GameExceptionHandler {

    void onException(JadeGame gameScreen, Throwable throwable);

}

/*
 * Hears that a game finished, with the result it reported (null when it only completed).
 */
package com.obmebex.gdx.game;

import com.obmebex.gdx.jade.JadeGame;

public interface GameCallback {

    void onGameFinished(JadeGame<?, ?> game, Object result);

}

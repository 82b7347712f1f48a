/*
 * Base of the app's lesson games: a game that may share its scene (background) with the other
 * games of a lesson, and that awards coins when it finishes.
 */
package com.obmebex.lib.gdx.core.rad;

import com.obmebex.gdx.jade.JadeGame;

public abstract class RadGame<W extends RadWorld, A extends RadAsset> extends JadeGame<W, A> {

    private int coins;

    /**
     * Whether the game draws the lesson's shared scene instead of a background of its own; the
     * launch parameter "shared" turns it on.
     */
    public boolean isSharedScene() {
        return Boolean.parseBoolean(getParam("shared"));
    }

    /**
     * Whether finishing the game awards coins; the launch parameter "coin" set to false turns it
     * off.
     */
    public boolean isCoinEnabled() {
        return !"false".equals(getParam("coin"));
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

}

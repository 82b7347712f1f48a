/*
 * A game that covers the switch between two games: GameManager shows it, calls startTransition,
 * which covers the screen and then runs the callback (the switch happens beneath), then
 * endTransition, which uncovers and runs its callback (the transition closes). Subclasses animate
 * both halves in their worlds; this base switches at once.
 */
package com.obmebex.gdx.game.type;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

public abstract class TransitionGame<W extends JadeWorld, A extends JadeAsset> extends JadeGame<W, A> {

    private boolean inTransition;

    public void startTransition(JadeGame from, JadeGame to, Runnable callback) {
        inTransition = true;
        if (callback != null) {
            callback.run();
        }
    }

    public void endTransition(JadeGame from, JadeGame to, Runnable callback) {
        inTransition = false;
        if (callback != null) {
            callback.run();
        }
    }

    public boolean isInTransition() {
        return inTransition;
    }

    /**
     * Whether the transition still animates (the slide's own flag; isInTransition otherwise).
     */
    public boolean isTransitioning() {
        return isInTransition();
    }

    /**
     * Whether the transition is shown; a transition type may turn itself off.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Lets the switch from one game to the next happen at once, without the animation.
     */
    public void skipTransition(JadeGame from, JadeGame to, Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

}

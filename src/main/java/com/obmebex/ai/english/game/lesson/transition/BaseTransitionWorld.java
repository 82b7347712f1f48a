/*
 * Base world of the transition games that run between two lesson games (the theatre curtain, the
 * slide). While a transition plays over a game, that game is held: its world takes no touches
 * until the transition releases it, so the child cannot play on behind the curtain. Holding and
 * releasing accept null (a transition started with no game before it).
 */
package com.obmebex.ai.english.game.lesson.transition;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTransitionWorld<G extends TransitionGame, A extends JadeAsset> extends JadeWorld<G, A> {

    private final List<JadeGame> heldGames = new ArrayList<JadeGame>();

    public BaseTransitionWorld(A asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);
    }

    /**
     * Stops the game's world from taking touches until releaseGame.
     */
    protected void holdGame(JadeGame game) {
        if (game == null || heldGames.contains(game)) {
            return;
        }
        heldGames.add(game);
        if (game.getWorld() != null) {
            game.getWorld().disableInput();
        }
    }

    /**
     * Gives a held game its touches back; a game that is not held is left as it is.
     */
    protected void releaseGame(JadeGame game) {
        if (game == null || !heldGames.remove(game)) {
            return;
        }
        if (game.getWorld() != null) {
            game.getWorld().enableInput();
        }
    }

    /**
     * Takes a game into the transition: it is held until removeGame (holdGame).
     */
    protected void addGame(JadeGame game) {
        holdGame(game);
    }

    /**
     * Lets a game taken in with addGame go (releaseGame).
     */
    protected void removeGame(JadeGame game) {
        releaseGame(game);
    }
}

/*
 * Holds the zombie game that is being played, so that its zombies and traps reach their game,
 * world and asset.
 */
package com.obmebex.ai.english.game.common.match.core.manager;

import com.obmebex.ai.english.game.zombie.match.base.BaseZombieGame;

public class ZombieGameManager {

    private static ZombieGameManager instance;

    private BaseZombieGame game;

    public static synchronized ZombieGameManager getInstance() {
        if (instance == null) {
            instance = new ZombieGameManager();
        }
        return instance;
    }

    public void setGame(BaseZombieGame game) {
        this.game = game;
    }

    public BaseZombieGame getGame() {
        return game;
    }
}

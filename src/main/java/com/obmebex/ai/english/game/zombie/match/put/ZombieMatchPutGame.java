/*
 * Zombie game where the child stops the zombies by putting the word card that matches each one in
 * its lane. Launched with the words of the round. One shared instance; its asset type is
 * zombie.match.put.
 */
package com.obmebex.ai.english.game.zombie.match.put;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ZombieMatchPutGame extends BaseAiEnglishGameGame<ZombieMatchPutWorld, ZombieMatchPutAsset> {

    public static final String TYPE = "zombie.match.put";

    private static ZombieMatchPutGame instance;

    public static ZombieMatchPutGame getInstance() {
        if (instance == null) {
            instance = new ZombieMatchPutGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

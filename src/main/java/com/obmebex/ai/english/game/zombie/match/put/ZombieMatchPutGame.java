/*
 * Zombie game where the child stops the zombies by putting the word card that matches each one in
 * its lane. Launched with the scene and the words of the round. One shared instance; its asset
 * type is zombie.match.put.
 */
package com.obmebex.ai.english.game.zombie.match.put;

import com.obmebex.ai.english.game.zombie.match.base.BaseZombieGame;
import com.obmebex.gdx.jade.JadeItem;

public class ZombieMatchPutGame extends BaseZombieGame<ZombieMatchPutWorld, ZombieMatchPutAsset> {

    private static ZombieMatchPutGame instance;

    public static ZombieMatchPutGame getInstance() {
        if (instance == null) {
            instance = new ZombieMatchPutGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    protected JadeItem createItem() {
        return new ZombieMatchPutItem(this);
    }
}

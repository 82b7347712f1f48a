/*
 * Holds one lazily created instance of the synonym choice game and sets its round count to the
 * number of words; its item table is the lesson category's.
 */
package com.obmebex.ai.english.game.object.select.synonym;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.jade.JadeItem;

import java.util.HashMap;
import java.util.Map;

public class ObjectSelectSynonymGame extends BaseAiEnglishGameGame<ObjectSelectSynonymWorld, ObjectSelectSynonymAsset> {

    private static ObjectSelectSynonymGame instance;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static ObjectSelectSynonymGame getInstance() {
        if (instance == null) {
            instance = new ObjectSelectSynonymGame();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    protected int getRoundCount() {
        // One round per word. The world's roundCount in init uses the same length.
        return getWords().length;
    }

    /**
     * The item table of the lesson's category (ItemInfoAnimal, else ItemInfo): the other choices
     * are picked from it while the assets are listed, before the game starts.
     */
    @Override
    protected JadeItem createItem() {
        JadeItem item = super.createItem();
        Map<String, String> config = new HashMap<>();
        config.put("category", getCategory());
        item.applyConfig(config);
        return item;
    }
}

/*
 * The find-the-different-one game: bubbles are shot out and the different items among them are
 * tapped. One shared instance; its type is object.find.different.
 */
package com.obmebex.ai.english.game.object.find.different;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.jade.JadeItem;

import java.util.HashMap;
import java.util.Map;

public class ObjectFindDifferentGame extends BaseAiEnglishGameGame<ObjectFindDifferentWorld, ObjectFindDifferentAsset> {

    private static ObjectFindDifferentGame instance;

    public static ObjectFindDifferentGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindDifferentGame();
        }
        return instance;
    }

    /**
     * The item table of the round's category (ItemInfoAnimal, ItemInfoOccupation...): the other
     * bubbles' items are picked from it while the assets are listed, before the game starts.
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

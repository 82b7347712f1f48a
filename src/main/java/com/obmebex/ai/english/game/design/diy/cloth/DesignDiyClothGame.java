/*
 * The clothing design game: pieces of each group are dragged onto the actor and checked against a
 * target. One shared instance; its type is design.diy.cloth.
 */
package com.obmebex.ai.english.game.design.diy.cloth;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class DesignDiyClothGame extends BaseAiEnglishGameGame<DesignDiyClothWorld, DesignDiyClothAsset> {

    private static DesignDiyClothGame instance;

    public static DesignDiyClothGame getInstance() {
        if (instance == null) {
            instance = new DesignDiyClothGame();
        }
        return instance;
    }

    /**
     * Whether the launch names the variant a group of clothes takes (a parameter named by the
     * group: "a", "b"...).
     */
    public boolean hasPreset(String group) {
        return getParam(group) != null;
    }

    public String getPreset(String group) {
        return getParam(group);
    }
}

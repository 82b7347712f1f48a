/*
 * Animal game where the child takes each animal to its own post (the post shows the animal's
 * sign). Launched with the animals of the round. One shared instance; its asset type is
 * animal.find.post.
 */
package com.obmebex.ai.english.game.animal.find.post;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class AnimalFindPostGame extends BaseAiEnglishGameGame<AnimalFindPostWorld, AnimalFindPostAsset> {

    public static final String TYPE = "animal.find.post";

    private static AnimalFindPostGame instance;

    public static AnimalFindPostGame getInstance() {
        if (instance == null) {
            instance = new AnimalFindPostGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }
}

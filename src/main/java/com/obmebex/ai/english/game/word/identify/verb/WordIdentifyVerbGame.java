/*
 * Word game where the child watches an actor behind doors and names the action (verb) it shows.
 * Launched with the verbs of the round. One shared instance; its asset type is word.identify.verb.
 */
package com.obmebex.ai.english.game.word.identify.verb;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class WordIdentifyVerbGame extends BaseAiEnglishGameGame<WordIdentifyVerbWorld, WordIdentifyVerbAsset> {

    public static final String TYPE = "word.identify.verb";

    private static WordIdentifyVerbGame instance;

    public static WordIdentifyVerbGame getInstance() {
        if (instance == null) {
            instance = new WordIdentifyVerbGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }

    @Override
    protected com.obmebex.gdx.jade.JadeItem createItem() {
        return new WordIdentifyVerbItem(this);
    }
}

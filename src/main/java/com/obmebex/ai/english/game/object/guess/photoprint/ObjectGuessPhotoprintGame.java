/*
 * The photo print game (drag the right picture onto the photo, pick the bottle and the shadows).
 * One shared instance; its asset type is object.guess.photoprint.
 */
package com.obmebex.ai.english.game.object.guess.photoprint;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.jade.JadeItem;

public class ObjectGuessPhotoprintGame extends BaseAiEnglishGameGame<ObjectGuessPhotoprintWorld, ObjectGuessPhotoprintAsset> {

    public static final String TYPE = "object.guess.photoprint";

    private static ObjectGuessPhotoprintGame instance;

    public static ObjectGuessPhotoprintGame getInstance() {
        if (instance == null) {
            instance = new ObjectGuessPhotoprintGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }

    @Override
    protected JadeItem createItem() {
        return new ObjectGuessPhotoprintItem(this);
    }
}

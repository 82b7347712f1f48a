/*
 * The delivery game: carriers walk past with boxes and the child taps the box of the word that is
 * asked for, which goes into the van. One shared instance; its type is object.find.box.
 */
package com.obmebex.ai.english.game.object.find.box;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectFindBoxGame extends BaseAiEnglishGameGame<ObjectFindBoxWorld, ObjectFindBoxAsset> {

    private static ObjectFindBoxGame instance;

    public static ObjectFindBoxGame getInstance() {
        if (instance == null) {
            instance = new ObjectFindBoxGame();
        }
        return instance;
    }
}

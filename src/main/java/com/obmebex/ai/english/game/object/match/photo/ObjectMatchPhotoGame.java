/*
 * The photo-album game: four photos of the game's words are dragged into the album slots whose
 * shadows they match, and the learner then names their category. Its arguments are the four
 * words. One shared instance; its type is object.match.photo.
 */
package com.obmebex.ai.english.game.object.match.photo;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectMatchPhotoGame extends BaseAiEnglishGameGame<ObjectMatchPhotoWorld, ObjectMatchPhotoAsset> {

    private static ObjectMatchPhotoGame instance;

    public static ObjectMatchPhotoGame getInstance() {
        if (instance == null) {
            instance = new ObjectMatchPhotoGame();
        }
        return instance;
    }
}

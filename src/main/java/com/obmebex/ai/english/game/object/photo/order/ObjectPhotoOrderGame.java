/*
 * The photo-ordering game: three looks of an actor are dragged sideways into the order a photo
 * shows, in two rounds. Its argument is the word of the actors ("fish" sings at the end). One
 * shared instance; its type is object.photo.order.
 */
package com.obmebex.ai.english.game.object.photo.order;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectPhotoOrderGame extends BaseAiEnglishGameGame<ObjectPhotoOrderWorld, ObjectPhotoOrderAsset> {

    private static ObjectPhotoOrderGame instance;

    public static ObjectPhotoOrderGame getInstance() {
        if (instance == null) {
            instance = new ObjectPhotoOrderGame();
        }
        return instance;
    }
}

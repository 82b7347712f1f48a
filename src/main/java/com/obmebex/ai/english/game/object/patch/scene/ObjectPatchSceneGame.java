/*
 * The scene patching game: the pictures of the words are dragged into the gaps of a scene where
 * they belong, a few in each round. Its arguments are the words. One shared instance (the pictures
 * reach the world through it); its type is object.patch.scene.
 */
package com.obmebex.ai.english.game.object.patch.scene;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectPatchSceneGame extends BaseAiEnglishGameGame<ObjectPatchSceneWorld, ObjectPatchSceneAsset> {

    private static ObjectPatchSceneGame instance;

    public static ObjectPatchSceneGame getInstance() {
        if (instance == null) {
            instance = new ObjectPatchSceneGame();
        }
        return instance;
    }
}

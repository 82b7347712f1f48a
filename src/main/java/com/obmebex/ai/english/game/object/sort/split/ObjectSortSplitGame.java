/*
 * The sorting game with two boards: the things of two groups are dragged onto the scene of their
 * own group. Its arguments are the two groups. One shared instance (the things and boards reach
 * the world through it); its type is object.sort.split.
 */
package com.obmebex.ai.english.game.object.sort.split;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSortSplitGame extends BaseAiEnglishGameGame<ObjectSortSplitWorld, ObjectSortSplitAsset> {

    private static ObjectSortSplitGame instance;

    public static ObjectSortSplitGame getInstance() {
        if (instance == null) {
            instance = new ObjectSortSplitGame();
        }
        return instance;
    }
}

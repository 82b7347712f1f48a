/*
 * The split2 sorting game: six things are dragged, each onto the one of two scenes it belongs to.
 * Its argument is an item of its item table, whose six attributes are the words, three per scene.
 * One shared instance; its type is object.sort.split2.
 */
package com.obmebex.ai.english.game.object.sort.split2;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSortSplit2Game extends BaseAiEnglishGameGame<ObjectSortSplit2World, ObjectSortSplit2Asset> {

    private static ObjectSortSplit2Game instance;

    public static ObjectSortSplit2Game getInstance() {
        if (instance == null) {
            instance = new ObjectSortSplit2Game();
        }
        return instance;
    }
}

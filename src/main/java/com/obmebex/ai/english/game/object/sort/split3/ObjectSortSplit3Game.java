/*
 * The split3 sorting game: six things are dragged onto the one of two scenes each belongs to, and
 * the learner then names the two kinds. Its argument is an item of its item table, whose six
 * attributes are the voices of the things. One shared instance; its type is object.sort.split3.
 */
package com.obmebex.ai.english.game.object.sort.split3;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectSortSplit3Game extends BaseAiEnglishGameGame<ObjectSortSplit3World, ObjectSortSplit3Asset> {

    private static ObjectSortSplit3Game instance;

    public static ObjectSortSplit3Game getInstance() {
        if (instance == null) {
            instance = new ObjectSortSplit3Game();
        }
        return instance;
    }
}

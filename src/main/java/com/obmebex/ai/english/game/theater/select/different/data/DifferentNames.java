/*
 * Names of the odd-one-out game: the key of the thematic word (the game's first argument), which
 * names its row in the item table and its skeletons, and the asset name of a thematic object.
 */
package com.obmebex.ai.english.game.theater.select.different.data;

import com.obmebex.gdx.jade.JadeGame;

public final class DifferentNames {

    private DifferentNames() {
    }

    public static String getCategoryKey(JadeGame<?, ?> game) {
        return game.getWords()[0];
    }

    public static String getObjectName(int index) {
        return "object_" + index;
    }
}

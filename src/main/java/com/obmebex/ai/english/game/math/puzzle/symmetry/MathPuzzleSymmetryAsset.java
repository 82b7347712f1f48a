/*
 * What the symmetry game loads (the AssetInfo table) and the pictures it asks about: three
 * question keys ("right_N" for a symmetric picture, "wrong_N" for one that is not) drawn at random
 * from the table's pictures, and the voices of the second and third question.
 */
package com.obmebex.ai.english.game.math.puzzle.symmetry;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MathPuzzleSymmetryAsset extends BaseAiEnglishGameAsset {

    /**
     * The keys of the pictures the judge stage asks about, in asking order.
     */
    public List<String> questions;

    public MathPuzzleSymmetryAsset(JadeGame<?, ?> game) {
        super(game);
        List<String> keys = new ArrayList<>();
        for (int i = 1; i <= MathPuzzleSymmetryWorld.RIGHT_QUESTION_NUMBER; i++) {
            keys.add("right_" + i);
        }
        for (int i = 1; i <= MathPuzzleSymmetryWorld.WRONG_QUESTION_NUMBER; i++) {
            keys.add("wrong_" + i);
        }
        Collections.shuffle(keys);
        questions = new ArrayList<>(keys.subList(0, MathPuzzleSymmetryWorld.QUESTION_NUMBER));
    }

    /** The voice that asks the second question. */
    public MediaAction getSoundSecond() {
        return getSound("b");
    }

    /** The voice that asks the third question. */
    public MediaAction getSoundThird() {
        return getSound("c");
    }
}

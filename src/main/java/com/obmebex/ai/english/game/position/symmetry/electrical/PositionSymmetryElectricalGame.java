/*
 * The symmetry drawing game: the lines of the mirrored half are traced on a grid of dots. One
 * shared instance; its type is position.symmetry.electrical.
 */
package com.obmebex.ai.english.game.position.symmetry.electrical;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class PositionSymmetryElectricalGame extends BaseAiEnglishGameGame<PositionSymmetryElectricalWorld, PositionSymmetryElectricalAsset> {

    private static PositionSymmetryElectricalGame instance;

    public static PositionSymmetryElectricalGame getInstance() {
        if (instance == null) {
            instance = new PositionSymmetryElectricalGame();
        }
        return instance;
    }

    /** Plays the intro, then tells the world it has finished. */
    public void startIntro() {
        getWorld().playIntro(() -> getWorld().onIntroFinished());
    }
}

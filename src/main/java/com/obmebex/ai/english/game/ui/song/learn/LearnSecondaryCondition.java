/*
 * Condition that holds exactly while the song-learn world reports it is ready for the tutorial;
 * each check asks the world again.
 */
package com.obmebex.ai.english.game.ui.song.learn;

import com.obmebex.gdx.condition.Condition;

public final class LearnSecondaryCondition implements Condition {

    private final UiSongLearnWorld world;

    public LearnSecondaryCondition (final UiSongLearnWorld world) {
        this.world = world;
    }

    @Override
    public final boolean value () {
        return world.isReadyForTutorial();
    }
}

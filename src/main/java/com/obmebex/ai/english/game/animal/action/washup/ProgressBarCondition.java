/*
 * Condition that is true once the given progress bar reports full, asked again on every value()
 * call rather than stored at construction.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.obmebex.gdx.condition.Condition;

public final class ProgressBarCondition implements Condition {

    private final AnimalActionWashupWorld.ProgressBar progressBar;

    public ProgressBarCondition(AnimalActionWashupWorld.ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final boolean value() {
        return progressBar.isFull();
    }
}

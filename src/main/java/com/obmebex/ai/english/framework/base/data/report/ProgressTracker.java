/*
 * The progress report of one finished game run, submitted when the game completes: the game's
 * features and the number of attempts the learner needed.
 */
package com.obmebex.ai.english.framework.base.data.report;

import com.obmebex.ai.english.framework.adaptive.info.feature.FeatureSet;

public class ProgressTracker {

    private final FeatureSet features;

    private int attempts;

    public ProgressTracker(FeatureSet features) {
        this.features = features;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }
}

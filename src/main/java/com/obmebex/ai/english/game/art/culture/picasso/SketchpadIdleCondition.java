/*
 * Wraps SketchpadSignStage.isSketchpadIdle as a Condition, so waitUntil can poll it.
 */
package com.obmebex.ai.english.game.art.culture.picasso;

import com.obmebex.gdx.condition.Condition;

public final class SketchpadIdleCondition implements Condition {

    private final ArtCulturePicassoWorld.SketchpadSignStage stage;

    public SketchpadIdleCondition(final ArtCulturePicassoWorld.SketchpadSignStage stage) {
        this.stage = stage;
    }

    @Override
    public final boolean value() {
        // Recomputed on every poll, never cached.
        return stage.isSketchpadIdle();
    }

}

/*
 * Helpers for Spine animation entities.
 */
package com.obmebex.ai.english.framework.util;

import com.obmebex.gdx.animation.SpineAnimationEntity;

public final class SpineEntityUtil {

    private SpineEntityUtil() {
    }

    /**
     * Gets a skeleton ready to be shown later: its bones in the setup pose and its main animation
     * back at its start.
     */
    public static void prepare(SpineAnimationEntity entity) {
        entity.resetAnimation();
    }
}

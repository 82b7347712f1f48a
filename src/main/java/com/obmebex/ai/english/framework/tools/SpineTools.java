/*
 * Helpers for Spine entities of a scene: prepare puts a layer's skeleton back in its setup pose
 * and poses its bones, so it shows whole before its first animation is applied.
 */
package com.obmebex.ai.english.framework.tools;

import com.esotericsoftware.spine.Skeleton;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public final class SpineTools {

    private SpineTools() {
    }

    public static void prepare(SpineAnimationEntity entity) {
        Skeleton skeleton = entity.getSkeleton();
        if (skeleton != null) {
            skeleton.setToSetupPose();
            skeleton.updateWorldTransform();
        }
    }
}

/*
 * Prepares Spine entities that wait before they play: the skeleton is put in its setup pose so
 * it shows its designed first look instead of an unposed skeleton.
 */
package com.obmebex.ai.english.framework.spine;

import com.esotericsoftware.spine.Skeleton;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public final class SpineHelper {

    private SpineHelper() {
    }

    public static void setup(SpineAnimationEntity spine) {
        Skeleton skeleton = spine.getSkeleton();
        skeleton.setToSetupPose();
        skeleton.updateWorldTransform();
    }
}

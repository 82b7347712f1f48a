/*
 * The stamp that marks a finished task: a Spine skeleton played where the task was done.
 */
package com.obmebex.ai.english.framework.entity;

import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class StampEntity extends SpineAnimationEntity {

    public StampEntity(AnimationAsset asset) {
        super(asset);
    }


    /**
     * Seconds the stamp takes: its animation is played at the speed that fits.
     */
    public void setDuration(float seconds) {
        float length = getMainDuration();
        if (seconds > 0 && length > 0) {
            setAnimationSpeed(length / seconds);
        }
    }

    /**
     * Stamps where it stands: it shows and plays its first animation once, then the task runs.
     */
    public void addCompletion(Runnable task) {
        setVisible(true);
        playMain(getAnimationSource().getSkeletonData().getAnimations().first().getName(), task);
    }

    /**
     * Stamps where it stands, as addCompletion does; the work runs once the stamp has played.
     */
    public void setOnFinish(Runnable onFinish) {
        addCompletion(onFinish);
    }

    /**
     * Stamps where it stands, as addCompletion does; the task runs once the stamp has played.
     */
    public void playOnce(Runnable task) {
        addCompletion(task);
    }
}

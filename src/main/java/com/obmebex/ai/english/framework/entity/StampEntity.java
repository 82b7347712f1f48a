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
}

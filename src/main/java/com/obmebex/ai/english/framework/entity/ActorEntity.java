/*
 * A character of a game scene that the child handles (drags, dresses): a Spine entity with the
 * character's skeleton, its idles and overlays (SpineAnimationEntity).
 */
package com.obmebex.ai.english.framework.entity;

import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class ActorEntity extends SpineAnimationEntity {

    public ActorEntity(AnimationFrames frames) {
        super(frames);
    }
}

/*
 * Animations of a group of entities played together: the group appears (fades in) or disappears
 * (fades out) in one parallel timeline, to be pushed into a larger one.
 */
package com.obmebex.ai.english.framework.animation.group;

import aurelienribon.tweenengine.Timeline;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;

public final class GroupAnimations {

    private GroupAnimations() {
    }

    public static Timeline appear(Entity[] entities, float duration) {
        return TweenFactory.fadeIn(entities, duration);
    }

    public static Timeline disappear(Entity[] entities, float duration) {
        return TweenFactory.fadeOut(entities, duration);
    }
}

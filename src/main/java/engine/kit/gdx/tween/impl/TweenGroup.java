/*
 * Entity tweens played together on one entity: the group's tween is a parallel timeline of them.
 */
package engine.kit.gdx.tween.impl;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;

import engine.kit.gdx.tween.base.EntityTween;

public final class TweenGroup {

    private TweenGroup() {
    }

    /**
     * The array is read on every create, so changes made to it afterwards show up in later groups.
     */
    public static EntityTween together(final EntityTween[] tweens) {
        return new EntityTween() {
            @Override
            public BaseTween<?> create(Entity entity) {
                Timeline timeline = Timeline.createParallel();
                for (EntityTween tween : tweens) {
                    // Each member makes a fresh tween for this entity.
                    BaseTween<?> made = tween.create(entity);
                    // push has one overload for Tween and one for Timeline; a member making any
                    // other BaseTween fails the cast with a ClassCastException.
                    if (made instanceof Tween) {
                        timeline.push((Tween) made);
                    } else {
                        timeline.push((Timeline) made);
                    }
                }
                return timeline;
            }
        };
    }
}

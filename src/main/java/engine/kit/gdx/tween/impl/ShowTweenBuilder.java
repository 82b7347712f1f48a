/*
 * Builds the tween that shows an entity: it becomes visible and fades in from an alpha to the one
 * it has, over a duration.
 */
package engine.kit.gdx.tween.impl;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.kit.gdx.tween.base.EntityTween;

public class ShowTweenBuilder {

    private final float from;
    private final float duration;

    public ShowTweenBuilder(float from, float duration) {
        this.from = from;
        this.duration = duration;
    }

    public EntityTween build() {
        return new EntityTween() {
            @Override
            public BaseTween<?> create(Entity entity) {
                entity.setVisible(true);
                return Tween.from(entity, EntityAccessor.ALPHA, duration).target(from);
            }
        };
    }
}

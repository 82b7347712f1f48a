/*
 * Makes an entity bounce: it grows to the scale and comes back to the one it had within the
 * duration. start runs it on the entity's world (once the entity is in one).
 */
package lib.gdx.ext.tween.effect.builder;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.Updater;

public class BounceBuilder {

    private final Entity entity;

    private float scale = 1.2f;

    private float duration = 0.2f;

    public BounceBuilder(Entity entity) {
        this.entity = entity;
    }

    public BounceBuilder scale(float scale) {
        this.scale = scale;
        return this;
    }

    public BounceBuilder duration(float duration) {
        this.duration = duration;
        return this;
    }

    public Timeline build() {
        float from = entity.getScaleX();
        return Timeline.createSequence()
                .push(Tween.to(entity, EntityAccessor.SCALE, duration / 2).target(scale).ease(Quad.OUT))
                .push(Tween.to(entity, EntityAccessor.SCALE, duration / 2).target(from).ease(Quad.IN));
    }

    public void start() {
        if (entity.getScene() != null) {
            build().start(entity.getScene().getTweenManager());
            return;
        }
        entity.addUpdater(new Updater<Entity>() {
            @Override
            public void update(Entity target, float delta) {
                if (target.getScene() != null) {
                    target.removeUpdater(this);
                    build().start(target.getScene().getTweenManager());
                }
            }
        });
    }
}

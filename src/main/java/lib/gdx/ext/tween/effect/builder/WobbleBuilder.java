/*
 * Makes an entity wobble: it turns by the angle to one side and the other and back upright within
 * the duration, after a delay, repeated with a pause between the wobbles. start runs it on the
 * entity's world (once the entity is in one).
 */
package lib.gdx.ext.tween.effect.builder;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Sine;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.Updater;

public class WobbleBuilder {

    private final Entity entity;

    private float duration = 0.2f;

    private float angle = 5f;

    private float delay;

    private int repeatCount;

    private float repeatDelay;

    public WobbleBuilder(Entity entity) {
        this.entity = entity;
    }

    public WobbleBuilder duration(float duration) {
        this.duration = duration;
        return this;
    }

    public WobbleBuilder angle(float angle) {
        this.angle = angle;
        return this;
    }

    public WobbleBuilder delay(float delay) {
        this.delay = delay;
        return this;
    }

    /**
     * Wobbles count more times, repeatDelay seconds apart.
     */
    public WobbleBuilder repeat(int count, float repeatDelay) {
        this.repeatCount = count;
        this.repeatDelay = repeatDelay;
        return this;
    }

    public Timeline build() {
        float rotation = entity.getRotation();
        float step = duration / 4;
        return Timeline.createSequence()
                .push(Tween.to(entity, EntityAccessor.ROTATION, step).target(rotation + angle).ease(Sine.OUT))
                .push(Tween.to(entity, EntityAccessor.ROTATION, step * 2).target(rotation - angle).ease(Sine.INOUT))
                .push(Tween.to(entity, EntityAccessor.ROTATION, step).target(rotation).ease(Sine.IN))
                .repeat(repeatCount, repeatDelay)
                .delay(delay);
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

/*
 * An entity blinking: its alpha dips by strength percent and comes back, each way in step
 * seconds, as often as fits in duration seconds (at least once); it ends fully shown.
 */
package engine.framework.gdx.tween.effect;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.gdx.tween.factory.EntityTweenFactory;

public class FlashEffect extends EntityTweenFactory<Entity> {

    private final float strength;
    private final float step;
    private final float duration;

    public FlashEffect(float strength, float step, float duration) {
        this.strength = strength;
        this.step = step;
        this.duration = duration;
    }

    @Override
    public Timeline create(Entity entity) {
        int blinks = Math.max(1, Math.round(duration / (2 * step)));
        float low = Math.max(0, 1 - strength / 100f);
        Timeline timeline = Timeline.createSequence();
        for (int i = 0; i < blinks; i++) {
            timeline.push(Tween.to(entity, EntityAccessor.ALPHA, step).target(low))
                    .push(Tween.to(entity, EntityAccessor.ALPHA, step).target(1f));
        }
        return timeline;
    }
}

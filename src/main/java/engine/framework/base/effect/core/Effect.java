/*
 * An effect that can be played on any entity: it makes the entity's tween (a jump, a fade...),
 * which the caller or a tween sequence starts. Effects are built once and used for many entities.
 */
package engine.framework.base.effect.core;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;

public abstract class Effect extends engine.framework.base.effect.api.EntityEffect {

    /**
     * The effect itself, ready to make tweens (builders return it when they are done).
     */
    public Effect create() {
        return this;
    }

    public Effect build() {
        return this;
    }

    /**
     * Plays the effect's tween of the entity on the tween manager.
     */
    public Played applyTo(Entity entity, aurelienribon.tweenengine.TweenManager manager) {
        aurelienribon.tweenengine.BaseTween<?> tween = create(entity);
        tween.start(manager);
        return new Played(tween);
    }

    /**
     * The tween of an effect that plays: onComplete runs a task once it has ended.
     */
    public static class Played {

        private final aurelienribon.tweenengine.BaseTween<?> tween;

        Played(aurelienribon.tweenengine.BaseTween<?> tween) {
            this.tween = tween;
        }

        public Played onComplete(Runnable task) {
            tween.setCallback((type, source) -> task.run());
            return this;
        }
    }
}

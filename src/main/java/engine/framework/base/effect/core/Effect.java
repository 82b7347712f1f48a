/*
 * An effect that can be played on any entity: it makes the entity's tween (a jump, a fade...),
 * which the caller or a tween sequence starts. Effects are built once and used for many entities.
 */
package engine.framework.base.effect.core;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;

public abstract class Effect extends TweenFactory<Entity> {

    /**
     * The effect itself, ready to make tweens (builders return it when they are done).
     */
    public Effect create() {
        return this;
    }

    public Effect build() {
        return this;
    }
}

/*
 * Makes the tween of one entity (a pulse, a flash, a slide...), for a tween sequence of entities.
 */
package engine.framework.gdx.tween.factory;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;

public abstract class EntityTweenFactory<T extends Entity> extends TweenFactory<T> {

    /** The factory, ready to make tweens (effects are built once and used for many entities). */
    public EntityTweenFactory<T> build() {
        return this;
    }
}

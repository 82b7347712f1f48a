/*
 * A tween factory for an entity that the tween builders make (fading, rising into place,
 * pulsing); a sequence of entity tweens plays it on each of its entities.
 */
package engine.framework.base.tween.effect;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;

public abstract class TweenEffect extends TweenFactory<Entity> {
}

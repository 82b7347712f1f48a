/*
 * An effect of an entity as a tween factory (a fade, a bounce, a jump...): the type a tween
 * sequence of entities takes the built effects as.
 */
package engine.framework.base.effect.api;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;

public abstract class EntityEffect extends TweenFactory<Entity> {
}

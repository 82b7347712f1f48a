/*
 * A hop of an entity: it rises by a height (screen y grows downward) over a duration and, with
 * yoyo, comes back down to where it stood; made afresh for each entity it is started on.
 */
package engine.gdx.ext.tween.basic;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;

import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

public class JumpTween extends TweenFactory<Entity> {

    private final float height;
    private final float duration;
    private boolean yoyo;
    private TweenEquation ease;

    public JumpTween(float height, float duration) {
        this.height = height;
        this.duration = duration;
    }

    /** Comes back down once it has risen. */
    public JumpTween yoyo() {
        this.yoyo = true;
        return this;
    }

    public JumpTween ease(TweenEquation ease) {
        this.ease = ease;
        return this;
    }

    @Override
    public BaseTween<?> create(Entity entity) {
        Tween tween = Tween.to(entity, EntityAccessor.Y, duration).target(entity.getY() - height);
        if (ease != null) {
            tween.ease(ease);
        }
        if (yoyo) {
            tween.repeatYoyo(1, 0f);
        }
        return tween;
    }
}

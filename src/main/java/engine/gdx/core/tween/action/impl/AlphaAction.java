/*
 * Fades an entity to a target alpha over a duration, as an action of a sequence or on its own; it
 * completes when the alpha is reached.
 */
package engine.gdx.core.tween.action.impl;

import aurelienribon.tweenengine.Tween;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import engine.framework.base.action.Action;

public class AlphaAction extends Action {

    private final Entity target;

    private float alpha;

    private float duration;

    private Tween tween;

    public AlphaAction(Entity target) {
        this.target = target;
        this.alpha = target.getAlpha();
    }

    public AlphaAction setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public AlphaAction setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void execute() {
        tween = Tween.to(target, EntityAccessor.ALPHA, duration).target(alpha);
        tween.start();
        step(0);
    }

    @Override
    protected void onUpdate(float delta) {
        step(delta);
    }

    private void step(float delta) {
        tween.update(delta);
        if (tween.isFinished()) {
            complete();
        }
    }

    @Override
    protected void onCancel() {
        if (tween != null) {
            tween.kill();
        }
    }
}

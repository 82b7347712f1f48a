/*
 * Fades an entity's alpha to a value over a duration, as an action started on the shared action
 * manager (start).
 */
package engine.framework.base.tween.entity.fade;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.action.Action;

/**
 * Fades an entity's alpha as an action. The builder methods only store values, and execute creates
 * and starts a tween from them. The action then steps that tween itself on each onUpdate, and
 * complete runs once the tween finishes.
 */
public class FadeTween extends Action {

    private final Entity target;

    private float alpha;

    private float duration;

    private Tween tween;

    public FadeTween(Entity target) {
        this.target = target;
        // Defaults to the current alpha, so a fade without alpha() ends where it began.
        this.alpha = target.getAlpha();
    }

    /** The alpha the entity ends at. */
    public FadeTween alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public FadeTween duration(float duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public FadeTween start() {
        super.start();
        return this;
    }

    @Override
    public void execute() {
        // The tween is built here rather than in the constructor, so alpha and duration set after
        // construction still apply.
        tween = Tween.to(target, EntityAccessor.ALPHA, duration).target(alpha);
        tween.start();
        // Stepping by 0 right away lets the action complete inside execute if the tween is already
        // finished.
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
        // A cancel before execute leaves tween null.
        if (tween != null) {
            tween.kill();
        }
    }
}

/*
 * Swings an entity around its origin: each cycle of the given duration turns it angle degrees one
 * way, back through the other side and home again (a sine wave); after the first cycle and the
 * repeated ones it is put back at the rotation it had when the swing began.
 */
package engine.framework.base.action.tween.entity;

import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.action.Action;

public class SwingAction extends Action {

    private final Entity target;
    private float angle = 10f;
    private float duration = 0.2f;
    private int repeatCount;
    private float time;
    private float baseRotation;

    public SwingAction(Entity target) {
        this.target = target;
    }

    /**
     * Degrees of the swing to each side.
     */
    public SwingAction angle(float angle) {
        this.angle = angle;
        return this;
    }

    /**
     * Seconds of one swing cycle.
     */
    public SwingAction duration(float duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Cycles after the first (the delay between them is not used: the cycles follow each other).
     */
    public SwingAction repeat(int count, float delay) {
        this.repeatCount = count;
        return this;
    }

    @Override
    public void execute() {
        baseRotation = target.getRotation();
        time = 0;
    }

    @Override
    protected void onUpdate(float delta) {
        time += delta;
        float total = duration * (repeatCount + 1);
        if (duration <= 0 || time >= total) {
            target.setRotation(baseRotation);
            complete();
            return;
        }
        target.setRotation(baseRotation + angle * MathUtils.sin(MathUtils.PI2 * time / duration));
    }

    @Override
    protected void onCancel() {
        target.setRotation(baseRotation);
    }
}

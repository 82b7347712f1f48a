/*
 * Wobbles an entity: it turns angle degrees to one side, to the other and back, count times over
 * the duration, and ends at the rotation it began with. Made without a target, it wobbles the
 * entity that runs it (Entity.addAction).
 */
package engine.framework.base.action.effect;

import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.action.Action;

public class WobbleAction extends Action {

    private Entity target;

    private final int count;

    private final float angle;

    private float duration = 0.5f;

    private float time;

    private float baseRotation;

    public WobbleAction(int count, float angle) {
        this.count = Math.max(count, 1);
        this.angle = angle;
    }

    public WobbleAction setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public WobbleAction setTarget(Entity target) {
        this.target = target;
        return this;
    }

    @Override
    public void execute() {
        if (target == null) {
            target = getOwner();
        }
        baseRotation = target.getRotation();
        time = 0;
        if (duration <= 0) {
            complete();
        }
    }

    @Override
    protected void onUpdate(float delta) {
        time += delta;
        if (time >= duration) {
            target.setRotation(baseRotation);
            complete();
            return;
        }
        target.setRotation(baseRotation + angle * MathUtils.sin(MathUtils.PI2 * count * time / duration));
    }

    @Override
    protected void onCancel() {
        target.setRotation(baseRotation);
    }
}

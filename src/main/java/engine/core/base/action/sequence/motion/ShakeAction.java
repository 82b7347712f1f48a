/*
 * Shakes an entity back and forth around the position it had when the shake began: each cycle of
 * the given duration moves it amplitude along the direction and back through the other side
 * (a sine wave). After the first cycle and repeatCount more it is put back where it was. It runs
 * either as an action on its target, or as an Updater added to an entity (then it removes itself
 * when done).
 */
package engine.core.base.action.sequence.motion;

import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;

import engine.framework.base.action.Action;

public class ShakeAction extends Action implements Updater<Entity> {

    // Values of the int constructor's axis argument.
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;

    private Entity target;

    private float amplitude = 5f;

    private float directionX = 1f, directionY;

    private float duration = 0.1f;

    private int repeatCount;

    private float time;

    private float baseX, baseY;

    private boolean shaking;

    public ShakeAction(Entity target) {
        this.target = target;
    }

    /**
     * @param axis HORIZONTAL, VERTICAL, or anything else for both
     */
    public ShakeAction(int axis, float amplitude) {
        this.amplitude = amplitude;
        setDirection(axis == VERTICAL ? 0 : 1, axis == HORIZONTAL ? 0 : 1);
    }

    public ShakeAction setAmplitude(float amplitude) {
        this.amplitude = amplitude;
        return this;
    }

    @Override
    public ShakeAction setRepeat(int count, float delay) {
        super.setRepeat(count, delay);
        return this;
    }

    @Override
    public ShakeAction repeat(int count, float delay) {
        return setRepeat(count, delay);
    }

    public ShakeAction setStrength(float amplitude) {
        return setAmplitude(amplitude);
    }

    public ShakeAction strength(float amplitude) {
        return setAmplitude(amplitude);
    }

    public ShakeAction amplitude(float amplitude) {
        return setAmplitude(amplitude);
    }

    /**
     * The axis of the shake; it is normalised.
     */
    public ShakeAction setDirection(float x, float y) {
        float length = (float) Math.sqrt(x * x + y * y);
        this.directionX = length > 0 ? x / length : 0;
        this.directionY = length > 0 ? y / length : 0;
        return this;
    }

    public ShakeAction direction(float x, float y) {
        return setDirection(x, y);
    }

    /**
     * Seconds of one back-and-forth cycle.
     */
    public ShakeAction setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public ShakeAction duration(float duration) {
        return setDuration(duration);
    }

    /**
     * Cycles after the first.
     */
    public ShakeAction setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    @Override
    public void execute() {
        begin(target);
    }

    @Override
    protected void onUpdate(float delta) {
        if (shake(delta)) {
            complete();
        }
    }

    @Override
    protected void onCancel() {
        if (shaking) {
            restore();
        }
    }

    @Override
    public void update(Entity entity, float delta) {
        if (!shaking) {
            if (time > 0) {
                return;
            }
            begin(entity);
        }
        if (shake(delta)) {
            entity.removeUpdater(this);
        }
    }

    private void begin(Entity entity) {
        target = entity;
        baseX = entity.getX();
        baseY = entity.getY();
        time = 0;
        shaking = true;
    }

    /**
     * Moves the target for the elapsed time; returns true once the shake is over.
     */
    private boolean shake(float delta) {
        time += delta;
        float total = duration * (repeatCount + 1);
        if (duration <= 0 || time >= total) {
            restore();
            return true;
        }
        float offset = amplitude * MathUtils.sin(MathUtils.PI2 * time / duration);
        target.setPosition(baseX + directionX * offset, baseY + directionY * offset);
        return false;
    }

    private void restore() {
        target.setPosition(baseX, baseY);
        shaking = false;
    }
}

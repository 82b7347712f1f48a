/*
 * A ripple of a scene layer (water, wave strips): the entity sways sideways about where it stands,
 * amplitude points each way, one sway per period, starting a quarter turn per phase step along it
 * (phase 0 to 3), for a number of periods or, with -1, for as long as it lives.
 */
package engine.framework.base.motion.effect;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;

public class RippleMotion implements Updater<Entity> {

    private final int phase;
    private final float amplitude;
    private float period = 1f;
    private int repeatCount = 1;
    private float time;
    private float offset;

    public RippleMotion(int phase, float amplitude) {
        this.phase = phase;
        this.amplitude = amplitude;
    }

    public RippleMotion setPeriod(float period) {
        this.period = period;
        return this;
    }

    public RippleMotion setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    @Override
    public void update(Entity entity, float delta) {
        if (period <= 0 || (repeatCount >= 0 && time >= period * repeatCount)) {
            return;
        }
        time += delta;
        if (repeatCount >= 0) {
            time = Math.min(time, period * repeatCount);
        }
        double start = phase * Math.PI / 2;
        // Measured from the sway's starting point, so the layer does not jump on the first frame
        float next = amplitude * (float) (Math.sin(2 * Math.PI * time / period + start) - Math.sin(start));
        // Only the change is applied, so other moves of the entity add to the sway
        entity.setX(entity.getX() + next - offset);
        offset = next;
    }
}

/*
 * Shakes an entity once when added to it: its rotation swings count times to either side within
 * the duration, from the amplitude (degrees) down by the damping (0 keeps it, 1 brings the last
 * swing to nothing), then comes back to where it was and the behaviour removes itself.
 */
package engine.framework.base.entity.behavior;

import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;

import engine.framework.base.component.Component;

public class ShakeBehavior implements Component<Entity>, Updater<Entity> {

    private final float amplitude;
    private final int count;
    private final float duration;
    private final float damping;
    private float time;
    private Float base;

    public ShakeBehavior(float amplitude, int count, float duration, float damping) {
        this.amplitude = amplitude;
        this.count = Math.max(1, count);
        this.duration = duration;
        this.damping = damping;
    }

    @Override
    public void update(Entity entity, float delta) {
        if (base == null) {
            base = entity.getRotation();
        }
        time += delta;
        if (time >= duration) {
            entity.setRotation(base);
            entity.removeComponent(this);
            return;
        }
        float progress = time / duration;
        float swing = amplitude * (1 - damping * progress);
        entity.setRotation(base + swing * MathUtils.sin(progress * count * MathUtils.PI));
    }
}

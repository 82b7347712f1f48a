/*
 * Touch feedback that shakes the entity sideways when it is touched (a choice that is not taken),
 * by the given amplitude in world units, with the shared shake tween.
 */
package engine.framework.base.input.listener;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

public class ShakeEffect extends TouchListener<Entity> {

    private final float amplitude;

    public ShakeEffect(float amplitude) {
        this.amplitude = amplitude;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        new engine.framework.base.effect.motion.ShakeEffect(entity).setAmplitude(amplitude).start();
    }
}

/*
 * A swing of an entity: it rocks back and forth (rotation) a number of times at an amplitude in
 * degrees, given to the entity with addAnimation.
 */
package engine.gdx.ext.animation.effect;

import engine.framework.base.effect.motion.ShakeEffect;

public class SwingAnimation extends ShakeEffect {

    public SwingAnimation(int swings, float amplitude) {
        super(swings, amplitude);
    }
}

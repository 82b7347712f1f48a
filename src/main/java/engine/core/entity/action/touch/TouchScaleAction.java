/*
 * Press bounce of a touchable entity: pressed, it grows to the pressed scale; released, it goes
 * back to its resting scale, each over its own duration (see EntityColor).
 */
package engine.core.entity.action.touch;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.entity.effect.EntityColor;

public class TouchScaleAction extends EntityColor {

    public TouchScaleAction(float pressedScale, float restScale, float upDuration, float downDuration) {
        super(restScale != 0 ? pressedScale / restScale : 1, restScale, downDuration, upDuration);
    }

    /** Scales the given entity instead of the touched one. */
    public TouchScaleAction setTarget(Entity target) {
        attach(target);
        return this;
    }
}

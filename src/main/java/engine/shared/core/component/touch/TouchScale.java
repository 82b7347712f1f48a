/*
 * Press effect of a draggable or tappable entity: while a touch is down it is scaled by the factor,
 * on release it goes back to its resting scale (see EntityColor).
 */
package engine.shared.core.component.touch;

import engine.framework.base.entity.effect.EntityColor;

public class TouchScale extends EntityColor {

    public TouchScale(float factor) {
        super(factor);
    }
}

/*
 * The press effect of a draggable piece under the name the puzzles give it: while a touch is
 * down the piece is scaled by the factor, and it goes back when released (see EntityColor).
 */
package engine.framework.base.entity.handler;

import engine.framework.base.entity.effect.EntityColor;

public class ScaleHandler extends EntityColor {

    public ScaleHandler(float factor) {
        super(factor);
    }

    public ScaleHandler(float factor, float duration) {
        super(factor, duration);
    }
}

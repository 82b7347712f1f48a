/*
 * Picks the entity tween type (see EntityAccessor) that moves a gravity point of an entity:
 * alignedX and alignedY for one axis, alignedXY for both. A point that is neither the top-left
 * corner nor the centre uses ALIGNED_XY + 3 * horizontal index + vertical index, with index 0 for
 * left or top, 1 for right or bottom and 2 for the centre.
 */
package engine.framework.base.tween.type;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.common.Align;

public final class Ease {

    public static final int ALIGNED_XY = EntityAccessor.ALIGNED_XY;

    private Ease() {
    }

    public static int alignedX(int alignX) {
        return EntityAccessor.alignedX(alignX);
    }

    public static int alignedY(int alignY) {
        return EntityAccessor.alignedY(alignY);
    }

    public static int alignedXY(int alignX, int alignY) {
        int h = horizontalIndex(alignX);
        int v = verticalIndex(alignY);
        if (h == 0 && v == 0) {
            return EntityAccessor.XY;
        }
        if (h == 2 && v == 2) {
            return EntityAccessor.CENTER_XY;
        }
        return ALIGNED_XY + 3 * h + v;
    }

    private static int horizontalIndex(int gravity) {
        switch (Align.horizontal(gravity)) {
            case Entity.RIGHT:
                return 1;
            case Entity.CENTER_HORIZONTAL:
                return 2;
            default:
                return 0;
        }
    }

    private static int verticalIndex(int gravity) {
        switch (Align.vertical(gravity)) {
            case Entity.BOTTOM:
                return 1;
            case Entity.CENTER_VERTICAL:
                return 2;
            default:
                return 0;
        }
    }
}

/*
 * Lets an entity be dragged within a box of the world: from (0, 0) to (maxX, maxY), once the
 * finger has moved the slop distance; released, it stays where it was let go.
 */
package engine.framework.base.input.gesture;

import com.badlogic.gdx.math.MathUtils;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DragListener;

public class DragGesture extends DragListener {

    private final float maxX;
    private final float maxY;
    private final float slop;

    public DragGesture(float maxX, float maxY, float slop) {
        this.maxX = maxX;
        this.maxY = maxY;
        this.slop = slop;
    }

    @Override
    public void onDrag(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
        if (Math.abs(offsetX) + Math.abs(offsetY) < slop) {
            return;
        }
        super.onDrag(entity, x, y, startX, startY, offsetX, offsetY);
        entity.setPosition(MathUtils.clamp(entity.getX(), 0, maxX), MathUtils.clamp(entity.getY(), 0, maxY));
    }
}

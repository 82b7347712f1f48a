/*
 * Keeps an entity inside an area: whenever its bounds change (it is dragged, moved or grown) it is
 * put back so that it lies within the margin and the width and height of the area, measured from
 * the world's origin.
 */
package engine.input.touch.event.listener;

import com.obmebex.gdx.entity.Entity;

public class BoundsListener implements com.obmebex.gdx.entity.BoundsListener<Entity> {

    private final float width;
    private final float height;
    private final float margin;

    public BoundsListener(float width, float height, float margin) {
        this.width = width;
        this.height = height;
        this.margin = margin;
    }

    @Override
    public void onBoundsChanged(Entity entity, float x, float y, float w, float h) {
        float clampedX = Math.max(margin, Math.min(x, width - margin - w));
        float clampedY = Math.max(margin, Math.min(y, height - margin - h));
        if (clampedX != x || clampedY != y) {
            entity.setPosition(clampedX, clampedY);
        }
    }
}

/*
 * Holds a dragged entity the given distance above the finger: it is lifted when the touch goes
 * down and set back down when it is released.
 */
package engine.framework.base.touch.component;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

public class DragOffset extends TouchListener<Entity> {

    private final float offset;
    private boolean lifted;

    public DragOffset(float offset) {
        this.offset = offset;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        entity.setY(entity.getY() - offset);
        lifted = true;
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        drop(entity);
    }

    @Override
    public void onCancel(Entity entity, float x, float y) {
        drop(entity);
    }

    private void drop(Entity entity) {
        if (lifted) {
            entity.setY(entity.getY() + offset);
            lifted = false;
        }
    }
}

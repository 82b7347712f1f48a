/*
 * Keeps a dragged entity near where its drag began: at most rangeX and rangeY away (horizontally
 * and vertically), and not moved at all until the finger has gone threshold away from where it
 * went down. Added to an entity besides the listener that drags it.
 */
package engine.framework.base.touch.listener;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

public class DragConstraint extends TouchListener<Entity> {

    private final float rangeX;
    private final float rangeY;
    private final float threshold;
    private final Vector2 start = new Vector2();
    private final Vector2 touch = new Vector2();
    private boolean moving;

    public DragConstraint(float rangeX, float rangeY, float threshold) {
        this.rangeX = rangeX;
        this.rangeY = rangeY;
        this.threshold = threshold;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        start.set(entity.getX(), entity.getY());
        touch.set(x, y);
        moving = threshold <= 0;
    }

    @Override
    public void onTouchDrag(Entity entity, float x, float y) {
        if (!moving && touch.dst(x, y) >= threshold) {
            moving = true;
        }
        keep(entity);
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        keep(entity);
    }

    private void keep(Entity entity) {
        if (!moving) {
            entity.setPosition(start.x, start.y);
            return;
        }
        entity.setPosition(MathUtils.clamp(entity.getX(), start.x - rangeX, start.x + rangeX),
                MathUtils.clamp(entity.getY(), start.y - rangeY, start.y + rangeY));
    }
}

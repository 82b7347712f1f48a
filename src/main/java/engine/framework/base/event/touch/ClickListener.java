/*
 * The click listener of an entity that is picked up at the press and let go at the release (a card
 * held while it is dragged, a button drawn pressed while held): onClick comes when the touch goes
 * down on the entity, onRelease when it is released, wherever it is then. The press and release
 * hooks of TouchListener run as well.
 */
package engine.framework.base.event.touch;

import com.obmebex.gdx.entity.Entity;

public class ClickListener<T extends Entity> extends engine.framework.base.input.touch.ClickListener<T> {

    @Override
    protected void handleTouch(T entity, int type, float x, float y, float screenX, float screenY) {
        onTouchEvent(entity, type, x, y, screenX, screenY);
        if (type == TOUCH_DOWN) {
            onClick(entity, x, y);
        } else if (type == TOUCH_UP) {
            onRelease(entity, x, y);
        }
    }

    /** Called when the touch that went down on the entity is released, at the world point. */
    public void onRelease(T entity, float x, float y) {
    }
}

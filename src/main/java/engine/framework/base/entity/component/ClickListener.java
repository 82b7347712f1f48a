/*
 * The click listener of an entity that the learner also drags (a card taken to its place): a
 * touch it takes (isEnabled when it goes down) reports clicks as the plain click listener does,
 * onDragStart when it starts to move and onDrop where it is released after moving. It is the check
 * a step waits on: met once the touch is over.
 */
package engine.framework.base.entity.component;

import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.entity.Entity;

public class ClickListener<T extends Entity> extends engine.framework.base.input.touch.ClickListener<T>
        implements BaseAiEnglishWorld.Task.Step.Check {

    // Whether the touch that went down was taken, and whether it has moved
    private boolean taken;
    private boolean dragged;

    /**
     * Whether the listener takes a touch that goes down now.
     */
    public boolean isEnabled() {
        return true;
    }

    /** The touch that went down on the entity started to move. */
    public void onDragStart(T entity, float x, float y) {
    }

    /** The touch that moved the entity was released at the world point. */
    public void onDrop(T entity, float x, float y) {
    }

    @Override
    public boolean isMet() {
        return !isTouching();
    }

    @Override
    protected void handleTouch(T entity, int type, float x, float y, float screenX, float screenY) {
        if (type == TOUCH_DOWN) {
            taken = isEnabled();
            dragged = false;
        }
        if (!taken) {
            return;
        }
        super.handleTouch(entity, type, x, y, screenX, screenY);
        if (type == TOUCH_DRAG && !dragged) {
            dragged = true;
            onDragStart(entity, x, y);
        } else if (type == TOUCH_UP && dragged) {
            dragged = false;
            onDrop(entity, x, y);
        }
    }
}

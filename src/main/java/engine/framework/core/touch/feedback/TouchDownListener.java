/*
 * A touch listener that runs an action the moment a touch goes down on its entity, as press
 * feedback (a sound) before any click or tap is decided.
 */
package engine.framework.core.touch.feedback;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.EntityAction;
import engine.framework.base.touch.handler.TouchListener;

public class TouchDownListener<T extends Entity> extends TouchListener<T> {

    private final EntityAction<T> action;

    public TouchDownListener(EntityAction<T> action) {
        this.action = action;
    }

    @Override
    public void onTouchDown(T entity, float x, float y) {
        action.accept(entity);
    }
}

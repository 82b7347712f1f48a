/*
 * Makes an entity a touch target that takes touches at most once every interval seconds (a touch
 * that starts sooner is ignored); the entity's other listeners act on the touches.
 */
package engine.framework.base.touch.component;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

public class TouchComponent extends TouchListener<Entity> {

    public TouchComponent(float interval) {
        setInterval(interval);
    }
}

/*
 * A world that can play itself (automatic tests and demos): it starts its background tasks,
 * taps and drags what a child would, and marks where it touched.
 */
package engine.framework.core.automation;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

public interface AutoPlayable {

    void startTasks() throws Exception;

    void startAutoPlay() throws Exception;

    void showTouchMark(int part, Vector2 position);

    void dragTo(Entity entity, Entity target);

}

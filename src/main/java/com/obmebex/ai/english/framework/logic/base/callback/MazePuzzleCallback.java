/*
 * A scene that follows the touches on its touch entities: state 1 when a touch goes down, 2 while
 * it moves, 3 when it is released, with the point.
 */
package com.obmebex.ai.english.framework.logic.base.callback;

import com.obmebex.gdx.entity.Entity;

public interface MazePuzzleCallback {

    void onTouchStatus(Entity entity, int touchState, float x, float y);
}

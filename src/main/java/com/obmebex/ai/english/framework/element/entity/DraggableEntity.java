/*
 * An entity that handles its own drags: the template world forwards drag start, drag moves and
 * the drop to it. The six floats of a move or drop are the position, the start position and the
 * offset from the start.
 */
package com.obmebex.ai.english.framework.element.entity;

import com.obmebex.gdx.entity.Entity;

public interface DraggableEntity {

    void onDragStart(Entity entity, float x, float y);

    void onDragMove(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY);

    void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY);
}

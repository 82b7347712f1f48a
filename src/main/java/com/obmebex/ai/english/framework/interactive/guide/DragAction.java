/*
 * Interaction that drags from a start point along a path of points. As a point action it
 * stands for the touch at the start of the drag.
 */
package com.obmebex.ai.english.framework.interactive.guide;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.interactive.action.PointAction;

public class DragAction extends PointAction {

    private final Vector2[] path;

    public DragAction(Vector2 start, Vector2... path) {
        super(start);
        this.path = path;
    }

    public Vector2[] getPath() {
        return path;
    }
}

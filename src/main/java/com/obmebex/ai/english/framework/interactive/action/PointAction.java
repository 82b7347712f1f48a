/*
 * Interaction at one point of the world: a touch there.
 */
package com.obmebex.ai.english.framework.interactive.action;

import com.badlogic.gdx.math.Vector2;

public class PointAction extends InteractionAction {

    private final Vector2 point;

    public PointAction(Vector2 point) {
        this.point = point;
    }

    public Vector2 getPoint() {
        return point;
    }
}

/*
 * The player is expected to draw a stroke along the points (a swipe), each point reached the
 * given seconds after the one before.
 */
package com.obmebex.ai.english.framework.interactive.action;

import com.badlogic.gdx.math.Vector2;

public class PathInteractionAction extends InteractionAction {

    private final Vector2[] points;

    private final float stepDuration;

    public PathInteractionAction(Vector2[] points, float stepDuration) {
        this.points = points;
        this.stepDuration = stepDuration;
    }

    public Vector2[] getPoints() {
        return points;
    }

    public float getStepDuration() {
        return stepDuration;
    }
}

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

    /**
     * A drag that starts at start and goes through the points, half a second to each.
     */
    public PathInteractionAction(Vector2 start, Vector2[] points) {
        this(withStart(start, points), 0.5f);
    }

    private static Vector2[] withStart(Vector2 start, Vector2[] points) {
        Vector2[] path = new Vector2[points.length + 1];
        path[0] = start;
        System.arraycopy(points, 0, path, 1, points.length);
        return path;
    }

    public Vector2[] getPoints() {
        return points;
    }

    public float getStepDuration() {
        return stepDuration;
    }
}

/*
 * Traces the paths of a tracing stage on the learner's behalf (a test or an automatic run): the
 * arrow is dragged along the points of the next path, as a finger would.
 */
package com.obmebex.ai.english.evaluation;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.bezier.BezierPoint;

import java.util.ArrayList;
import java.util.List;

public class TraceEvaluation {

    /** Points between two drag steps. */
    public static final int INTERVAL = 2;

    private final BaseAiEnglishWorld world;
    private final List<List<Vector2>> paths = new ArrayList<List<Vector2>>();
    private final Entity arrow;

    public TraceEvaluation(JadeWorld world, List<List<BezierPoint>> paths, Entity arrow) {
        this.world = (BaseAiEnglishWorld) world;
        for (List<BezierPoint> path : paths) {
            this.paths.add(new ArrayList<Vector2>(path));
        }
        this.arrow = arrow;
    }

    public void start() {
        if (!paths.isEmpty()) {
            world.tracePaths(paths, arrow, INTERVAL);
        }
    }
}

/*
 * Shows the child how to trace: the world's hint hand starts at the entity the child moves and
 * follows the first of the trace paths (its curves sampled along their length).
 */
package com.obmebex.ai.english.guide;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.shape.bezier.BezierCurve;

import java.util.ArrayList;
import java.util.List;

public class TraceGuide {

    private final BaseAiEnglishGameWorld<?, ?> world;
    private final List<List<BezierCurve>> paths;
    private final Entity target;

    public TraceGuide(BaseAiEnglishGameWorld<?, ?> world, List<List<BezierCurve>> paths, Entity target) {
        this.world = world;
        this.paths = paths;
        this.target = target;
    }

    public void show() {
        if (world.hintEntity == null || paths.isEmpty()) {
            return;
        }
        List<Object> route = new ArrayList<>();
        if (target != null) {
            route.add(new Vector2(target.getCenterX(), target.getCenterY()));
        }
        route.addAll(paths.get(0));
        world.hintEntity.showPath(route);
    }
}

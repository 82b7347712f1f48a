/*
 * Traces round a polygon: through its corners and back to the first one.
 */
package com.obmebex.ai.english.tracing;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishWorld;

import java.util.ArrayList;
import java.util.List;

public class PolygonTrace extends PathTrace {

    private final List<Vector2> points;

    public PolygonTrace(BaseAiEnglishWorld<?, ?> world, List<Vector2> points) {
        super(world);
        this.points = points;
    }

    @Override
    protected List<Vector2> getPath() {
        List<Vector2> path = new ArrayList<>(points);
        if (!points.isEmpty()) {
            path.add(points.get(0));
        }
        return path;
    }
}

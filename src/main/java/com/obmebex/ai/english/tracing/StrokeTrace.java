/*
 * Traces a stroke: along its dense points when there are any, otherwise along its key points.
 */
package com.obmebex.ai.english.tracing;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishWorld;

import java.util.List;

public class StrokeTrace extends PathTrace {

    private final List<Vector2> stroke;

    private final List<Vector2> points;

    public StrokeTrace(BaseAiEnglishWorld<?, ?> world, List<Vector2> stroke, List<Vector2> points) {
        super(world);
        this.stroke = stroke;
        this.points = points;
    }

    @Override
    protected List<Vector2> getPath() {
        return stroke != null && !stroke.isEmpty() ? stroke : points;
    }
}

/*
 * The trace hint of a tracing game: the arrow runs along the strokes to show how they are traced
 * (see TraceHintAnimation), shown on request.
 */
package com.obmebex.ai.english.hint;

import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.shape.bezier.BezierCurve;

import java.util.List;

public class TraceHint extends TraceHintAnimation {

    public TraceHint(Scene world, List<List<BezierCurve>> strokes, SpriteEntity arrow) {
        super(world, strokes, arrow);
    }

    public void show() {
        play();
    }
}

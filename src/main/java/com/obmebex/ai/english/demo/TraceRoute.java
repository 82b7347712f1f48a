/*
 * A demonstration of a trace: the hint hand drags from the knob along the stroke under way to its
 * end, while the trace is shown and not yet complete.
 */
package com.obmebex.ai.english.demo;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.lib.gdx.core.trace.TraceControlEntity;
import com.obmebex.lib.gdx.core.trace.TraceData;

public class TraceRoute {

    private final BaseAiEnglishGameWorld<?, ?> world;
    private final TraceData trace;
    private final TraceControlEntity control;

    public TraceRoute(BaseAiEnglishGameWorld<?, ?> world, TraceData trace, TraceControlEntity control) {
        this.world = world;
        this.trace = trace;
        this.control = control;
    }

    public void play() {
        if (control.isCompleted() || !control.isVisible()) {
            return;
        }
        Vector2[] stroke = trace.getStroke(control.getStrokeIndex());
        world.showDragHint(new Vector2(control.getCenterX(), control.getCenterY()), stroke[stroke.length - 1]);
    }
}

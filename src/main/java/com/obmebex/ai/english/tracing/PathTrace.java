/*
 * Automatic tracing for tests and demos: presses at the first point of a path, drags through
 * every interval-th point, one step each duration milliseconds, and releases at the last point.
 * The path may be walked in reverse.
 */
package com.obmebex.ai.english.tracing;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishWorld;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PathTrace {

    protected final BaseAiEnglishWorld<?, ?> world;

    private boolean reverse;

    private int interval = 1;

    private int duration = 100;

    protected PathTrace(BaseAiEnglishWorld<?, ?> world) {
        this.world = world;
    }

    /**
     * The points to trace, in order.
     */
    protected abstract List<Vector2> getPath();

    public PathTrace setReverse(boolean reverse) {
        this.reverse = reverse;
        return this;
    }

    /**
     * Every how many points a drag step goes (1 for every point).
     */
    public PathTrace setInterval(int interval) {
        this.interval = Math.max(1, interval);
        return this;
    }

    /**
     * Milliseconds between two steps.
     */
    public PathTrace setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void start() {
        final List<Vector2> path = new ArrayList<>(getPath());
        if (path.isEmpty()) {
            return;
        }
        if (reverse) {
            Collections.reverse(path);
        }
        final float step = duration / 1000f;
        world.touchDown(path.get(0));
        int count = 0;
        for (int i = interval; i < path.size(); i += interval) {
            final Vector2 point = path.get(i);
            world.runLater(new Runnable() {
                @Override
                public void run() {
                    world.touchDrag(point);
                }
            }, ++count * step);
        }
        final Vector2 last = path.get(path.size() - 1);
        world.runLater(new Runnable() {
            @Override
            public void run() {
                world.touchDrag(last);
                world.touchUp(last);
            }
        }, (count + 1) * step);
    }
}

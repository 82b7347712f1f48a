/*
 * One scheduled step of tracePath. It drags to its point, and the step in the final interval
 * schedules a drag to the last point one unit later, since stepping by interval can skip it: with
 * 35 points and step 10, 34 follows 30.
 */
package com.obmebex.ai.english;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

import java.util.List;

class PathPointRunnable implements Runnable {

    PathPointRunnable(BaseAiEnglishWorld<?, ?> world, List points, int i, int step, Entity target){
        this.world = world;
        this.points = points;
        this.index = i;
        this.step = step;
        this.entity = target;
    }

    @Override
    public void run() {
        world.touchDrag((Vector2) points.get(index));
        if (index >= points.size() - step) {
            Runnable lastPoint = new LastPointRunnable(this);
            world.runLater(lastPoint, 1);
        }
    }

    final List points;
    final BaseAiEnglishWorld world;
    final int index;
    final int step;
    final Entity entity;
}

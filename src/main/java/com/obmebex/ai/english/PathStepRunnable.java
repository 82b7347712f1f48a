/*
 * One scheduled step of tracePaths. It drags to its index in the world's current path, and the
 * step that falls in the last interval also schedules a closing gesture at the path's end, a press
 * and release at its start, and the advance to the next path.
 */
package com.obmebex.ai.english;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;

import java.util.List;

class PathStepRunnable implements Runnable {

    PathStepRunnable(BaseAiEnglishWorld<?, ?> world, List paths, int i, int step, Vector2 last, Entity target){
        this.world = world;
        this.paths = paths;
        this.index = i;
        this.step = step;
        this.last = last;
        this.entity = target;
    }

    @Override
    public void run() {
        // The path is looked up through world.pathIndex when this runs, not when it was scheduled.
        // pathBusy keeps that index fixed until AdvancePathRunnable fires.
        world.touchDrag((Vector2) ((List) paths.get(world.pathIndex)).get(index));
        // Indexes step by step, so exactly one index lands in the last interval: with 35 points
        // and step 10, only index 30 (at least 25) schedules the finish.
        if (index >= ((List) paths.get(world.pathIndex)).size() - step) {
            class Finish1 implements Runnable {
                @Override
                public void run() {
                    world.beginDrag(entity);
                    world.touchDown(last);
                }
            }
            class Finish2 implements Runnable {
                @Override
                public void run() {
                    world.touchDrag(last);
                }
            }
            class Finish3 implements Runnable {
                @Override
                public void run() {
                    world.touchUp(last);
                }
            }
            class Finish4 implements Runnable {
                @Override
                public void run() {
                    world.touchMove((int) last.x, (int) last.y);
                }
            }
            class Finish5 implements Runnable {

                @Override
                public void run() {
                    world.endDrag(entity);
                    world.touchDown((Vector2) ((List) paths.get(world.pathIndex)).get(0));
                }
            }
            class Finish6 implements Runnable {

                @Override
                public void run() {
                    world.touchUp((Vector2) ((List) paths.get(world.pathIndex)).get(0));
                }
            }
            // The finish runs 0.4 apart, from 1.0 to 3.0: re-grab at the last point, drag there,
            // release, move there, end the drag and press at the path's start, then release at the
            // start.
            Runnable finish1 = new Finish1();
            world.runLater(finish1, 1.0f);
            Runnable finish2 = new Finish2();
            world.runLater(finish2, 1.4f);
            Runnable finish3 = new Finish3();
            world.runLater(finish3, 1.8f);
            Runnable finish4 = new Finish4();
            world.runLater(finish4, 2.2f);
            Runnable finish5 = new Finish5();
            world.runLater(finish5, 2.6f);
            Runnable finish6 = new Finish6();
            world.runLater(finish6, 3.0f);
            // 进入下一段路径
            Runnable advanceTo = new AdvancePathRunnable(this);
            // Scheduled at 4.0, after Finish6, so that Finish5 and Finish6 still read the current
            // pathIndex before it advances.
            world.runLater(advanceTo, 4.0f);
        }
    }

    final List paths;
    final BaseAiEnglishWorld world;
    final int index;
    final int step;
    final Vector2 last;
    final Entity entity;
}

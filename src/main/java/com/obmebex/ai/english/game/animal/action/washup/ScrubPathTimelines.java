/*
 * Moves the toothbrush along a point path split into three parts. Each part becomes a timeline
 * with one tween per segment, and that tween's onChange places the brush between the segment's two
 * points. A press starts the next part, and parts keep chaining while the press is held. On
 * release the current part runs out, the toothbrush animation ends, and the next press resumes
 * with the following part. Parts are removed as they start, so the path plays once.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.gdx.tv.manager.TvEntityManager;

import java.util.ArrayList;
import java.util.List;

class ScrubPathTimelines extends TvEntityManager {

    // 所属刷牙阶段
    final AnimalActionWashupWorld.BrushStage pathOwner;

    // 刷牙路径
    final List<Vector2> points;

    // 路径速度
    final float speed;

    // 是否可以开始下一段路径
    private boolean running = true;

    // 是否处于按下状态
    private boolean resumed = false;

    /**
     * Parts waiting to play, in path order; runNext always takes index 0.
     */
    private List<Timeline> timelines = new ArrayList<>();

    /**
     * points must hold at least ten entries, or the subList calls throw IndexOutOfBoundsException.
     */
    ScrubPathTimelines(AnimalActionWashupWorld.BrushStage brushStage, JadeWorld world, List<Vector2> points, float speed) {
        super(world);
        this.pathOwner = brushStage;
        this.points = points;
        this.speed = speed;

        // Path part 1
        {
            // Part 1 uses points 0 to 3, which gives three segments.
            final List<Vector2> list = points.subList(0, 4);
            Timeline t = Timeline.createSequence();
            ObjectList.of(list).forEachIndexed((point, i) -> {
                // Index 0 has no previous point, so n points yield n - 1 segments.
                if (i == 0) {
                    return;
                }
                Vector2 p0 = list.get(i);
                Vector2 p1 = list.get(i - 1);
                // The copies keep the shared points intact; dir.len() / speed grows with segment
                // length, e.g. length 100 at speed 200 gives 0.5.
                Vector2 dir = p0.cpy().sub(p1);
                // Progress 0 puts the brush at p1 and 1 puts it at p0; 0.5 between (0,0) and
                // (10,20) gives (5,10).
                Tween m = Tween
                        .to(new FloatObject().onChange(progress -> pathOwner.washupWorld.moveToothbrushTo(p1.cpy().mulAdd(dir, progress))), 2001, dir.len() / speed)
                        .target(1)
                        .ease(Linear.INOUT);

                t.push(m);
            });
            timelines.add(t);
        }
        // Path part 2
        {
            final List<Vector2> list = points.subList(3, 10);
            Timeline t = Timeline.createSequence();
            ObjectList.of(list).forEachIndexed((point, i) -> {
                if (i == 0) {
                    return;
                }
                Vector2 p0 = list.get(i);
                Vector2 p1 = list.get(i - 1);
                Vector2 dir = p0.cpy().sub(p1);
                Tween m = Tween
                        .to(new FloatObject().onChange(progress -> pathOwner.washupWorld.moveToothbrushTo(p1.cpy().mulAdd(dir, progress))), 2001, dir.len() / speed)
                        .target(1)
                        .ease(Linear.INOUT);

                t.push(m);
            });
            timelines.add(t);
        }
        // Path part 3
        {
            // Part 3 runs from point 10 to the end, so exactly ten points leave it with no
            // segments.
            final List<Vector2> list = points.subList(10, points.size());
            Timeline t = Timeline.createSequence();
            ObjectList.of(list).forEachIndexed((point, i) -> {
                if (i == 0) {
                    return;
                }
                Vector2 p0 = list.get(i);
                Vector2 p1 = list.get(i - 1);
                Vector2 dir = p0.cpy().sub(p1);
                Tween m = Tween
                        .to(new FloatObject().onChange(progress -> pathOwner.washupWorld.moveToothbrushTo(p1.cpy().mulAdd(dir, progress))), 2001, dir.len() / speed)
                        .target(1)
                        .ease(Linear.INOUT);

                t.push(m);
            });
            timelines.add(t);
        }
    }

    @Override
    public boolean onReleased() {
        resumed = false;
        return true;
    }

    @Override
    public boolean onPressed() {
        resumed = true;
        // While a part plays, setting resumed is enough, because that part's lambda chains the
        // next one.
        if (!running) {
            return true;
        }
        pathOwner.washupWorld.beginAnimation(pathOwner.washupWorld.toothbrush);
        runNext();
        return true;
    }

    private void runNext() {
        if (pathOwner.washupWorld.toothbrush.isLocked()) {
            return;
        }

        // Cleared before the empty check, so once all parts are used every later press stops early
        // in onPressed.
        running = false;
        if (timelines.size() == 0) {
            pathOwner.washupWorld.endAnimation(pathOwner.washupWorld.toothbrush);
            return;
        }
        Timeline t = timelines.remove(0).push(Tween.call((type, source) -> {
            // If released, end the animation and re-arm for the next press; if still held,
            // continue with the next part.
            if (!resumed) {
                pathOwner.washupWorld.endAnimation(pathOwner.washupWorld.toothbrush);
                running = true;
                return;
            }
            runNext();
        }));
        t.start(pathOwner.washupWorld.getTweenManager());
    }
}

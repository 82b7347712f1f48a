/*
 * Turns a target entity into a scratch card. On entry the code samples the area on a grid of
 * points spaced step apart, and each touch-down or drag erases the points covered by a brush
 * circle or stroke. Every eraser shape is collected and passed to onErasersChanged. Once the
 * erased fraction reaches threshold, the stage completes: it clears the target's components, stops
 * the sound and exits. On TV launches, an invisible draggable circle moved by keys stands in for a
 * finger, the step doubles, the brush grows by half and the threshold drops to 80 percent.
 */
package com.obmebex.ai.english.scratch;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.shape.CircleEntity;
import com.obmebex.gdx.shape.LineSegment;
import com.obmebex.gdx.shape.ShapeEntity;
import com.obmebex.gdx.tv.manager.KeyMoveHandler;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.gdx.base.math.MathHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 刮刮卡
 */
public class ScratchReveal extends GameStage {

    private static final int BASE_STEP = 25;

    /**
     * Grid spacing in world units is 25 normally and 50 on TV, so a TV grid holds about a quarter
     * as many points.
     */
    private float step = BASE_STEP * (LaunchConfig.launchType == LaunchType.TV ? 2 : 1);

    /**
     * Every sampled grid point inside area, fixed after onEnter and used as the denominator of the
     * erased fraction.
     */
    protected List<Vector2> points;

    /**
     * Points not yet covered by any eraser; erase removes from it and reset refills it from
     * points.
     */
    protected List<Vector2> remaining;

    /**
     * Start of the next drag stroke, set on touch-down and moved to the finger after every drag.
     */
    private Vector2 lastPoint;

    /**
     * Every eraser shape applied so far, kept in insertion order and handed whole to
     * onErasersChanged.
     */
    private Set<Shape2D> erasers;

    public boolean done;

    private Entity target;

    private Sound sound;

    private Shape2D area;

    private float brushSize;

    private float threshold;

    private CircleEntity touchCircle;

    /**
     * @param target    要蒙上的物体
     * @param area      作用区域
     * @param brushSize 笔刷大小
     * @param threshold 0~1，刮出多少后算完成
     */
    public ScratchReveal(JadeWorld world, Entity target, Shape2D area, float brushSize, float threshold) {
        super(world);
        this.target = target;
        this.area = area;
        this.brushSize = brushSize;
        // On TV the required fraction is scaled by 0.8, so a threshold of 0.5 becomes 0.4.
        this.threshold = threshold * (LaunchConfig.launchType == LaunchType.TV ? 0.8f : 1);
    }

    /**
     * @param target    要蒙上的物体
     * @param brushSize 笔刷大小
     * @param threshold 0~1，刮出多少后算完成
     */
    public ScratchReveal(JadeWorld world, ShapeEntity target, float brushSize, float threshold) {
        // The entity's own shape becomes the scratch area.
        this(world, target, target.getShape(), brushSize, threshold);
    }

    public void onEnter() {

        if (LaunchConfig.launchType == LaunchType.TV) {
            // This runs on every entry, so entering twice on TV grows the brush twice.
            brushSize *= 1.5f;
            Vector2 pos = new Vector2();
            if (target instanceof SpriteEntity) {
                pos.set(target.getPosition().add(50, 50));
            } else {
                pos.set(target.getAnchorPosition(Entity.LEFT, Entity.TOP).add(50, 50));
            }
            // Invisible sensor circle of radius 50, placed above everything, that the key handler
            // moves around like a finger.
            touchCircle = new CircleEntity(pos, 50);
            touchCircle.setAlpha(0);
            touchCircle.addListener(new DragListener());
            touchCircle.setSensor(true);
            world.add(touchCircle);
            touchCircle.setZOrder(10000);

            KeyMoveHandler f = new KeyMoveHandler(world, touchCircle) {
                @Override
                public Vector2 getTargetPosition(Entity target, int keyCode) {
                    // Moves stepLength along the direction angle of the pressed key.
                    return target.getPosition().add(stepLength * MathHelper.cos(getDirectionAngle(keyCode)), stepLength * MathHelper.sin(getDirectionAngle(keyCode)));
                }
            };
            f.setMoveSpeed(new Vector2(5, 1));
            // Keeps the circle 50 units inside each edge of the target's bounds, so a 400 by 300
            // target leaves a 300 by 200 box.
            Rectangle bounds = target.getBoundsRect();
            bounds.x += 50;
            bounds.y += 50;
            bounds.width -= 100;
            bounds.height -= 100;
            f.setBounds(bounds);
            f.setEnabled(true);
            world.registerManager(TVIMKey.class, f);
        }

        world.enableInput();

        // 所有点
        points = new ArrayList<>();
        float w = world.getWorldWidth(), h = world.getWorldHeight();
        // Sampling starts at the world origin, not at the area's corner, and only points the area
        // contains are kept; for example, a 1000 by 600 world at step 25 tests 40 by 24 = 960
        // points.
        for (float x = 0; x < w; x += step) {
            for (float y = 0; y < h; y += step) {
                if (this.area.contains(x, y)) {
                    points.add(new Vector2(x, y));
                }
            }
        }

        // 剩余点
        remaining = new ArrayList<>(points);

        // 所有擦除器
        erasers = new LinkedHashSet<>();

        target.addListener(new ClickListener() {

            @Override
            public void onTouchDown(Entity entity, float x, float y) {

                // Seeds the stroke start so the first drag draws a segment from here.
                lastPoint = new Vector2(x, y);

                // 开始刮
                if (sound != null && !sound.isPlaying()) {
                    sound.play();
                }

                // A tap alone erases a disc whose diameter is brushSize.
                Circle eraser = new Circle(x, y, brushSize / 2);
                erase(eraser);
            }

            @Override
            public void onTouchDrag(Entity entity, float x, float y) {

                if (done) {
                    return;
                }

                // 刮
                if (sound != null) {
                    // The sound follows whether the finger is over the target, but erasing goes on
                    // even outside it.
                    if (entity.containsPoint(x, y)) {
                        // 继续刮
                        if (!sound.isPlaying()) {
                            sound.play();
                        }
                    } else {
                        // 停止刮
                        if (sound.isPlaying()) {
                            sound.stop();
                        }
                    }
                }

                // A segment from the last point to here, with brushSize as its width, covers the
                // points between two drag events so fast drags leave no gaps; the circle added
                // after it rounds the tip.
                LineSegment stroke = new LineSegment(lastPoint.x, lastPoint.y, x, y, brushSize);
                erase(stroke);
                Circle eraser = new Circle(x, y, brushSize / 2);
                erase(eraser);
                lastPoint = new Vector2(x, y);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {

                if (done) {
                    return;
                }

                // Ends the stroke; the next touch-down starts a fresh one.
                lastPoint = null;
                // 停止刮
                if (sound != null && sound.isPlaying()) {
                    sound.stop();
                }
            }
        });
        // Cleared at the end so a re-entered stage accepts erasing again.
        done = false;
    }

    /**
     * Called from erase once the threshold is met.
     */
    protected void complete() {

        if (LaunchConfig.launchType == LaunchType.TV) {
            if (touchCircle != null) {
                touchCircle.disable();
            }
        }

        // Set before anything else so that later erase and drag calls return early.
        done = true;
        // 移除刮刮卡
        target.clearComponents();
        // 停止音乐
        if (sound != null && sound.isPlaying()) {
            sound.stop();
        }
        // Finishes (the end a world may extend); runIfPresent only guards against a null runnable.
        runIfPresent(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    public void reset() {
        // Restores every grid point and forgets all erasers, but keeps points and the touch
        // listener, so the same card can be scratched again; onErasersChanged is not called here.
        remaining = new ArrayList<>(points);
        erasers = new LinkedHashSet<>();
        done = false;
    }

    private void erase(Shape2D shape) {

        if (done) {
            return;
        }

        // Linear scan of remaining for each eraser shape, so the cost grows with the number of
        // points times the number of touch events.
        for (Iterator<Vector2> iterator = remaining.iterator(); iterator.hasNext(); ) {
            Vector2 p = iterator.next();
            if (shape.contains(p)) {
                iterator.remove();
            }
        }

        erasers.add(shape);
        onErasersChanged(erasers);

        // Erased fraction: with 960 points and 240 left, 1 - 240/960 = 0.75, which completes at
        // any threshold of 0.75 or lower. If area holds no grid point, the division gives NaN, the
        // comparison is false and the card never completes.
        float percent = 1 - remaining.size() / (float) points.size();
        if (percent >= threshold) {
            complete();
        }
    }

    /**
     * Hook with an empty body; it receives the live set after every eraser is added.
     */
    public void onErasersChanged(Set<Shape2D> erasers) {

    }

    /**
     * Only shapes the grid built in onEnter, so it has no effect until the stage is entered again.
     */
    public ScratchReveal setStep(int step) {
        this.step = step;
        return this;
    }

    public void stopSound() {
        if (sound != null && sound.isPlaying()) {
            sound.stop();
        }
    }

    public ScratchReveal setSound(Sound sound) {
        this.sound = sound;
        return this;
    }

    public ScratchReveal setArea(Shape2D area) {
        this.area = area;
        return this;
    }

    public void runIfPresent(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * The stage begins: the scratch is set up (onEnter), then what a subclass adds (onStart).
     */
    @Override
    public void execute() {
        prepare();
        onEnter();
        onStart();
    }

    /**
     * A subclass's own start, after the set-up; the stage ends when the scratch is complete, not
     * here.
     */
    @Override
    public void onStart() {
    }

    /** Sets the target up before the scratch does; the reveals that dress it override it. */
    public void prepare() {
    }
}

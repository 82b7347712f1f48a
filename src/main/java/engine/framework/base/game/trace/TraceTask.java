/*
 * A stage where the learner traces a drawing with a finger, path by path. Each path (a list of
 * Bezier curves, given from the task's origin, the scene's centre) is moved to the task's
 * position when the task starts, so the curves, the guides and the hints share world
 * coordinates, and shows as a glowing guide; the arrow waits at the point to go on from. A touch near that point starts
 * tracing, and a drag that keeps near the line moves along it: every curve passed is drawn as a
 * line. When the last path is done, onComplete runs with the stage's end. An idle timer, once
 * started, shows the hint while the learner does nothing.
 */
package engine.framework.base.game.trace;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.shape.bezier.BezierPathEntity;

import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TraceTask extends GameStage {

    /** How far (world units) the finger may be from the line and still trace it. */
    public static final float TOLERANCE = 60;
    /** Points each curve is followed by. */
    private static final int STEPS = 12;

    private final List<List<BezierCurve>> curves;
    private final SpriteEntity arrow;
    private final List<BezierPathEntity> paths = new ArrayList<>();
    private final List<List<BezierPathEntity>> lines = new ArrayList<>();
    private Entity touchPad;
    private CancellableTask idleTask;

    private float x;
    private float y;
    private int lineZOrder;
    private float lineWidth = 8;
    private Color lineColor = Color.BLACK;
    private int glowZOrder;
    private float glowWidth = 12;
    private Color glowColor = Color.ORANGE;

    private int pathIndex;
    // The next point of the current path to reach; its samples are in world coordinates
    private int sampleIndex;
    private List<Vector2> samples;
    private List<Integer> sampleCurves;
    private boolean tracing;
    private boolean completed;
    private boolean placed;

    public TraceTask(JadeWorld world, List<List<BezierCurve>> curves, SpriteEntity arrow) {
        super(world);
        this.curves = curves;
        this.arrow = arrow;
        this.x = getOriginX();
        this.y = getOriginY();
    }

    /** Where the paths stand when the task is not moved: the scene's centre. */
    public float getOriginX() {
        return world.getSceneWidth() / 2;
    }

    public float getOriginY() {
        return world.getSceneHeight() / 2;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setLineZOrder(int zOrder) {
        this.lineZOrder = zOrder;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setLineColor(Color color) {
        this.lineColor = color;
    }

    public void setGlowZOrder(int zOrder) {
        this.glowZOrder = zOrder;
    }

    public void setGlowWidth(float width) {
        this.glowWidth = width;
    }

    public void setGlowColor(Color color) {
        this.glowColor = color;
    }

    /** The guides of the paths, one a path, in tracing order (their curves in path order). */
    public List<BezierPathEntity> getPaths() {
        return paths;
    }

    /** The path the learner traces now (its index), or the count of paths when all are done. */
    public int getPathIndex() {
        return pathIndex;
    }

    /** The point the learner goes on from, in world coordinates. */
    public Vector2 getNextPoint() {
        return samples == null || sampleIndex >= samples.size() ? null : new Vector2(samples.get(sampleIndex));
    }

    @Override
    public void onStart() {
        paths.clear();
        lines.clear();
        if (!placed) {
            placed = true;
            for (List<BezierCurve> path : curves) {
                for (BezierCurve curve : path) {
                    curve.translate(x, y);
                }
            }
        }
        for (List<BezierCurve> path : curves) {
            BezierPathEntity guide = new BezierPathEntity(path);
            guide.setColor(glowColor);
            guide.setLineWidth(glowWidth);
            guide.setDrawMode(1);
            guide.setZOrder(glowZOrder);
            addEntity(guide);
            paths.add(guide);
            List<BezierPathEntity> drawn = new ArrayList<>();
            for (BezierCurve curve : path) {
                BezierPathEntity line = new BezierPathEntity(Collections.singletonList(curve));
                line.setColor(lineColor);
                line.setLineWidth(lineWidth);
                line.setDrawMode(1);
                line.setZOrder(lineZOrder);
                line.setVisible(false);
                addEntity(line);
                drawn.add(line);
            }
            lines.add(drawn);
        }
        touchPad = new Entity();
        touchPad.setSize(world.getSceneWidth(), world.getSceneHeight());
        touchPad.setPosition(0, 0);
        touchPad.setZOrder(Math.max(lineZOrder, glowZOrder));
        touchPad.addComponent(new TouchListener<Entity>() {
            @Override
            public void onTouchDown(Entity entity, float touchX, float touchY) {
                TraceTask.this.onTouchDown(touchX, touchY);
            }

            @Override
            public void onTouchDrag(Entity entity, float touchX, float touchY) {
                TraceTask.this.onTouchDrag(touchX, touchY);
            }

            @Override
            public void onTouchUp(Entity entity, float touchX, float touchY) {
                TraceTask.this.onTouchUp(touchX, touchY);
            }
        });
        addEntity(touchPad);
        world.enableTouch();
        completed = false;
        startPath(0);
    }

    private void startPath(int index) {
        pathIndex = index;
        sampleIndex = 0;
        tracing = false;
        samples = new ArrayList<>();
        sampleCurves = new ArrayList<>();
        if (index >= curves.size()) {
            return;
        }
        List<BezierCurve> path = curves.get(index);
        for (int c = 0; c < path.size(); c++) {
            BezierCurve curve = path.get(c);
            for (int i = c == 0 ? 0 : 1; i <= STEPS; i++) {
                samples.add(curve.getPoint(i / (float) STEPS));
                sampleCurves.add(c);
            }
        }
        placeArrow();
    }

    private void placeArrow() {
        if (arrow == null || samples.isEmpty()) {
            return;
        }
        int at = Math.min(sampleIndex, samples.size() - 1);
        Vector2 point = samples.get(at);
        Vector2 next = samples.get(Math.min(at + 1, samples.size() - 1));
        Vector2 previous = samples.get(Math.max(at - 1, 0));
        arrow.setVisible(true);
        arrow.setPosition(point.x - arrow.getWidth() / 2, point.y - arrow.getHeight() / 2);
        arrow.setRotation(new Vector2(next).sub(previous).angleDeg());
    }

    /** A touch went down: tracing starts when it is near the point to go on from. */
    public void onTouchDown(float startX, float startY) {
        if (completed || samples == null || sampleIndex >= samples.size()) {
            return;
        }
        tracing = samples.get(sampleIndex).dst(startX, startY) <= TOLERANCE;
        if (tracing) {
            follow(startX, startY);
        }
    }

    /** The finger moved: the trace goes on along the line as far as the finger is near it. */
    public void onTouchDrag(float touchX, float touchY) {
        if (tracing && !completed) {
            follow(touchX, touchY);
        }
    }

    /** The finger left: the trace keeps what was done, and goes on from there at the next touch. */
    public void onTouchUp(float touchX, float touchY) {
        tracing = false;
    }

    private void follow(float touchX, float touchY) {
        while (sampleIndex < samples.size() && samples.get(sampleIndex).dst(touchX, touchY) <= TOLERANCE) {
            int curve = sampleCurves.get(sampleIndex);
            sampleIndex++;
            // The curve's last point is reached: its line is drawn
            if (sampleIndex == samples.size() || sampleCurves.get(sampleIndex) != curve) {
                lines.get(pathIndex).get(curve).setVisible(true);
            }
        }
        if (sampleIndex < samples.size()) {
            placeArrow();
            return;
        }
        paths.get(pathIndex).setVisible(false);
        startPath(pathIndex + 1);
        if (pathIndex >= curves.size()) {
            completed = true;
            onComplete(this::finish);
        }
    }

    /**
     * All paths are traced: touches end, the arrow and the idle timer go; then the callback runs
     * (the stage's end), when given.
     */
    public void onComplete(Runnable callback) {
        completed = true;
        tracing = false;
        disableIdleTimer();
        if (touchPad != null) {
            touchPad.discard();
            touchPad = null;
        }
        if (arrow != null) {
            arrow.setVisible(false);
        }
        if (callback != null) {
            callback.run();
        }
    }

    /** Shows the hint after delay seconds, then every interval seconds, until disabled. */
    public void startIdleTimer(float delay, float interval) {
        disableIdleTimer();
        idleTask = world.scheduleRepeat(() -> {
            if (isRunning() && !completed && !tracing) {
                showHint();
            }
        }, delay, interval);
    }

    public void disableIdleTimer() {
        if (idleTask != null) {
            idleTask.cancel();
            idleTask = null;
        }
    }

    @Override
    public void onFinish() {
        disableIdleTimer();
        if (touchPad != null) {
            touchPad.discard();
            touchPad = null;
        }
    }
}

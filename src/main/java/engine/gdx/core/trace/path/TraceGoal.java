/*
 * A tracing stage (see TraceStage) set up the way the blackboard traces are: a guide line and a
 * fill (the traced part) with their colours and widths, the arrow the finger drags, and the path
 * entities. Subclasses may build the paths (loadPaths) and start the tracing (startTrace) at their
 * own moment, and finishTrace runs when the last stroke is traced.
 */
package engine.gdx.core.trace.path;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.shape.bezier.BezierCurveEntity;
import com.obmebex.gdx.shape.bezier.BezierPathEntity;

import engine.framework.base.stage.trace.TraceStage;

import java.util.List;

public class TraceGoal extends TraceStage {

    private Integer lineZOrder;

    public TraceGoal(JadeWorld world, List<List<BezierCurve>> strokes, Entity arrow) {
        super(world, strokes, arrow);
    }

    /** Where the arrow waits before the first stroke. */
    public void setArrowPosition(float x, float y) {
        setStartPosition(x, y);
    }

    public void setLineColor(Color color) {
        setGuideColor(color);
    }

    public void setLineWidth(float width) {
        setGuideWidth(width);
    }

    public void setFillColor(Color color) {
        setTraceColor(color);
    }

    public void setFillWidth(float width) {
        setTraceWidth(width);
    }

    /** The z order of the guide and trace lines. */
    public void setLineZOrder(int zOrder) {
        this.lineZOrder = zOrder;
    }

    public Entity getArrow() {
        return cursor;
    }

    public List<BezierPathEntity> getPaths() {
        return getPathEntities();
    }

    @Override
    protected void loadPaths() {
        super.loadPaths();
        if (lineZOrder != null) {
            for (BezierPathEntity path : getPathEntities()) {
                path.setZOrder(lineZOrder);
            }
            for (BezierCurveEntity trace : getBezierEntities()) {
                trace.setZOrder(lineZOrder);
            }
        }
    }

    @Override
    public void onTraceComplete(Runnable callback) {
        finishTrace(callback);
    }

    /** The last stroke is traced; the callback ends the stage. */
    public void finishTrace(Runnable callback) {
        callback.run();
    }

    /** The thing the learner moves along the path: the arrow. */
    public Entity getTarget() {
        return getArrow();
    }

    /** The guide of the stroke traced now (the last one once all are traced). */
    public BezierPathEntity getPath() {
        List<BezierPathEntity> paths = getPaths();
        return paths.get(Math.min(getStrokeIndex(), paths.size() - 1));
    }
}

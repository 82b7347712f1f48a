/*
 * A trace stage (see TraceStage) set up the way single-stroke drawing games use it: one line width
 * and colour for what is drawn, the drawing area and the touch radius, within which a touch must
 * stay near the arrow (the cursor) for the line to grow, so that the finger cannot jump ahead. The
 * drawing colour can change while tracing; onPathCompleted runs once the whole path is traced.
 */
package engine.framework.base.trace.stage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.bezier.BezierCurve;

import engine.framework.base.stage.trace.TraceStage;

import java.util.List;

public class TracePathStage extends TraceStage {

    private final Rectangle area = new Rectangle();

    private float lineWidth = 20f;

    private float touchRadius = Float.MAX_VALUE;

    public TracePathStage(JadeWorld world, List<List<BezierCurve>> paths, Entity cursor) {
        super(world, paths, cursor);
        setSize(world.getViewWidth(), world.getViewHeight());
    }

    /**
     * The drawing area: a rectangle of that size in the middle of the view; touches outside it
     * are not traced.
     */
    public void setSize(float width, float height) {
        area.set(world.getCenterX() - width / 2, world.getCenterY() - height / 2, width, height);
    }

    public void setTraceMode(int mode) {
        setDrawMode(mode);
    }

    /**
     * The width of the guide and of the drawn line.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
        setGuideWidth(width);
        setTraceWidth(width);
    }

    public void setLineColor(Color color) {
        setTraceColor(color);
    }

    /**
     * The colour the line is drawn in from now on (the whole drawn line takes it).
     */
    public void setDrawColor(Color color) {
        setTraceColor(color);
    }

    /**
     * How far from the arrow a touch may be, beyond half the line width, to draw.
     */
    public void setTouchRadius(float radius) {
        touchRadius = radius;
    }

    @Override
    public void onTouchMove(float x, float y) {
        if (!area.contains(x, y)) {
            return;
        }
        if (cursor != null && touchRadius != Float.MAX_VALUE
                && cursor.getAnchorPosition().dst(x, y) > touchRadius + lineWidth / 2 + cursor.getWidth()) {
            return;
        }
        super.onTouchMove(x, y);
    }

    @Override
    public void onTraceComplete(Runnable callback) {
        onPathCompleted();
        super.onTraceComplete(callback);
    }

    /**
     * The whole path has been traced; nothing by default.
     */
    protected void onPathCompleted() {
    }
}

/*
 * Feeds touch events into a trace: touch-down, move and up each add the touch's world coordinates
 * as a trace point, and touch-up then ends the trace.
 */
package com.obmebex.ai.english.framework.draw.trace.control;

import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.gdx.core.trace.TraceDrawEntity;

public class BaseTraceDrawEntity extends TraceDrawEntity implements EntityTouchListener {

    public BaseTraceDrawEntity(float width, float height) {
        super(width, height);
    }

    @Override
    public void onTouchDown(Entity entity, float worldX, float worldY) {
        addTracePoint(worldX, worldY);
    }

    @Override
    public void onTouchUp(Entity entity, float worldX, float worldY) {
        addTracePoint(worldX, worldY);
        // The release point is added before the trace is ended so the trace keeps its final
        // position.
        endTrace();
    }

    @Override
    public void onTouchMove(Entity entity, float worldX, float worldY) {
        addTracePoint(worldX, worldY);
    }
}

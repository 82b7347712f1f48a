/*
 * Holds a source point, a destination point and a width, and passes all five values to the
 * renderer when the base class calls drawShape during its filled shape pass.
 */
package com.obmebex.ai.english.framework.draw.trace.shape;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class BaseLineEntity extends BaseShapeRendererEntity {

    private static final int DEFAULT_LINE_WIDTH = 10;

    private float srcX;
    private float srcY;

    private float destX;
    private float destY;

    /**
     * Starts at 10; both endpoints start at zero until their setters are called.
     */
    private float lineWidth = DEFAULT_LINE_WIDTH;

    public void setDest(float destX, float destY) {
        this.destX = destX;
        this.destY = destY;
    }

    public void setSrc(float srcX, float srcY) {
        this.srcX = srcX;
        this.srcY = srcY;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    protected void drawShape(ShapeRenderer shapeRenderer) {
        shapeRenderer.rectLine(srcX, srcY, destX, destY, lineWidth);
    }
}

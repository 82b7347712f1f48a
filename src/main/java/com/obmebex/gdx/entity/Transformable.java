/*
 * Position, size, scale, rotation and origin of a transformable object, with the alignment helpers
 * that place it by a gravity point (LEFT 3, CENTER_HORIZONTAL 1, RIGHT 5, TOP 48, CENTER_VERTICAL
 * 16, BOTTOM 80) instead of its top-left corner. Coordinates grow rightwards and downwards.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.math.Vector2;

public interface Transformable {

    float getX();

    float getY();

    void setX(float x);

    void setY(float y);

    float getWidth();

    float getHeight();

    Vector2 getPosition();

    void setPosition(float x, float y);

    void setPosition(Vector2 position);

    /** Places the centre of the object at the point. */
    void setPositionVector(Vector2 position);

    float getScaleX();

    float getScaleY();

    void setScaleX(float factor);

    void setScaleY(float factor);

    void setScale(float scaleX, float scaleY);

    void setUniformScale(float factor);

    float getAverageScale();

    /** Rotation in degrees. */
    float getRotation();

    void setRotation(float degrees);

    /** Origin of scale and rotation in local coordinates. */
    Vector2 getOriginPoint();

    float getOriginX();

    float getOriginY();

    /** Centre point in world coordinates. */
    Vector2 getAnchorPosition();

    float getCenterX();

    float getCenterY();

    void setAlignedX(float alignedX);

    void setAlignedY(float alignedY);

    /** Places the centre of the object at the point. */
    void setAlignedPosition(float alignedX, float alignedY);

    /** Offset of the gravity point from the left edge. */
    float getOffsetX(int gravity);

    /** Offset of the gravity point from the top edge. */
    float getOffsetY(int gravity);

    Vector2 getOffsetVector(int gx, int gy);
}

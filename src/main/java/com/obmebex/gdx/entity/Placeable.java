/*
 * An entity whose drawn bounds do not start at its position, such as a skeleton drawn around its
 * root. Layout code uses the offset and the unrotated bounds to place it by what is drawn.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public interface Placeable {

    /** Distance from the top-left corner of the drawn bounds to the entity's position. */
    Vector2 getBoundsOffset();

    /** Drawn bounds as they would be with no rotation. */
    Rectangle getUnrotatedBounds();
}

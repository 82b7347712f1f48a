/*
 * The reading direction in which entities are put in order on screen (y grows downwards).
 */
package com.obmebex.gdx.entity.comparator;

public enum DirectionOrder {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP
}

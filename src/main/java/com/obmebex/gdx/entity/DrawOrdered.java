/*
 * An entity drawn in several z-ordered layers. Its container draws it once for each of its z
 * orders, between its siblings, and Entity.drawOrdered passes the z order to drawWithOrder.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface DrawOrdered {

    /** The z orders of the layers, each drawn through drawWithOrder. */
    int[] getZOrders();

    /** Draws only the layers with the given z order. */
    void drawWithOrder(Batch batch, int zOrder);
}

/*
 * A numbered circle put on a counted thing; enlarged circles show the wider ring (skin
 * "enlarged"). Its place is its middle, the point it scales about (its skeleton's origin), and
 * its middle and edges are measured on what it draws, so a circle centred on a thing, then
 * scaled, stays on it.
 */
package com.obmebex.ai.english.widget;

import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.common.Align;

public class NumberCircle extends NumberEntity {

    public static final String SKELETON = "/game/spine/shared/number_circle.skel";

    public NumberCircle(JadeWorld world, int number) {
        super(world, SKELETON, number);
    }

    public void setEnlarged(boolean enlarged) {
        useSkin(enlarged ? "enlarged" : "normal");
    }

    @Override
    public float getOffsetX(int gravity) {
        int h = Align.horizontal(gravity);
        return getUnrotatedBounds().x - getX() + (h == CENTER_HORIZONTAL ? getWidth() / 2 : h == RIGHT ? getWidth() : 0);
    }

    @Override
    public float getOffsetY(int gravity) {
        int v = Align.vertical(gravity);
        return getUnrotatedBounds().y - getY() + (v == CENTER_VERTICAL ? getHeight() / 2 : v == BOTTOM ? getHeight() : 0);
    }
}

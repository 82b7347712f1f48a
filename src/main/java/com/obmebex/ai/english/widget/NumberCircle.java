/*
 * A numbered circle put on a counted thing; enlarged circles show the wider ring (skin
 * "enlarged"). Its place is its middle, the point it scales about (its skeleton's origin), so a
 * circle centred on a thing (its middle measured on what it draws, NumberEntity), then scaled,
 * stays on it.
 */
package com.obmebex.ai.english.widget;

import com.obmebex.gdx.jade.JadeWorld;

public class NumberCircle extends NumberEntity {

    public static final String SKELETON = "/game/spine/shared/number_circle.skel";

    public NumberCircle(JadeWorld world, int number) {
        super(world, SKELETON, number);
    }

    public void setEnlarged(boolean enlarged) {
        useSkin(enlarged ? "enlarged" : "normal");
    }
}

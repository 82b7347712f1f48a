/*
 * A numbered circle put on a counted thing; enlarged circles show the wider ring (skin
 * "enlarged").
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

/*
 * A tween target over a float getter and setter, under the name the card games use
 * (PropertyTarget, tween type 2001).
 */
package com.obmebex.gdx.tween.target;

public class TweenTargetAccessor extends PropertyTarget {

    public TweenTargetAccessor(Getter getter, Setter setter) {
        super(getter, setter);
    }
}

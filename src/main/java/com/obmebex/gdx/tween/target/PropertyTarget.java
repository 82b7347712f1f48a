/*
 * Lets a tween drive any float property through its getter and setter (tween type VALUE = 2001),
 * for example Tween.to(new PropertyTarget(curve::getEnd, curve::setEnd), 2001, 1f).
 */
package com.obmebex.gdx.tween.target;

import aurelienribon.tweenengine.TweenAccessor;

public class PropertyTarget implements TweenAccessor<PropertyTarget> {

    public static final int VALUE = 2001;

    private final Getter getter;

    private final Setter setter;

    public PropertyTarget(Getter getter, Setter setter) {
        this.getter = getter;
        this.setter = setter;
    }

    @Override
    public int getValues(PropertyTarget target, int tweenType, float[] returnValues) {
        returnValues[0] = target.getter.get();
        return 1;
    }

    @Override
    public void setValues(PropertyTarget target, int tweenType, float[] newValues) {
        target.setter.set(newValues[0]);
    }

    public interface Getter {

        float get();
    }

    public interface Setter {

        void set(float value);
    }
}

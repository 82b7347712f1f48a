/*
 * A float value that tweens can drive (tween type VALUE = 2001). Every change made through set or
 * by a tween is reported to the change listener.
 */
package com.obmebex.gdx.tween.target;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import com.obmebex.gdx.jade.JadeWorld;

public class FloatObject implements TweenAccessor<FloatObject> {

    public static final int VALUE = 2001;

    public float value;

    private Listener listener;

    public FloatObject() {
    }

    public FloatObject(float value) {
        this.value = value;
    }

    public float get() {
        return value;
    }

    /**
     * Sets the value and tells the listener (set).
     */
    public FloatObject setValue(float value) {
        return set(value);
    }

    public FloatObject set(float value) {
        this.value = value;
        if (listener != null) {
            listener.onChange(value);
        }
        return this;
    }

    public FloatObject setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public FloatObject setOnChange(Listener listener) {
        this.listener = listener;
        return this;
    }

    public FloatObject onChange(Listener listener) {
        return setOnChange(listener);
    }

    public FloatObject onUpdate(Listener listener) {
        return setOnChange(listener);
    }

    /**
     * Tweens the value to target over duration on the world's tween manager.
     */
    public Tween to(float target, float duration, JadeWorld world) {
        return Tween.to(this, VALUE, duration).target(target).start(world.getTweenManager());
    }

    @Override
    public int getValues(FloatObject target, int tweenType, float[] returnValues) {
        returnValues[0] = target.value;
        return 1;
    }

    @Override
    public void setValues(FloatObject target, int tweenType, float[] newValues) {
        target.set(newValues[0]);
    }

    public interface Listener {

        void onChange(float value);
    }
}

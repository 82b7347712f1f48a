/*
 * A picture that acts as a button: while a finger is down on it, it shrinks a little (by the press
 * scale, over the press duration) and grows back when the finger lifts or the touch is cancelled.
 * What the button does is added as click listeners like on any entity.
 */
package com.obmebex.gdx.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.touch.handler.TouchListener;

public class ButtonEntity extends SpriteEntity {

    private float pressScale = 0.1f;
    private float pressDuration = 0.1f;

    private boolean pressed;
    // How far the press has gone, from 0 (released) to 1 (fully pressed).
    private float progress;
    // The scale the button had when the press began; the press shrinks relative to it.
    private float restScaleX = 1, restScaleY = 1;

    public ButtonEntity(TextureRegion region) {
        super(region);
        addComponent(new TouchListener<ButtonEntity>() {
            @Override
            public void onTouchDown(ButtonEntity entity, float x, float y) {
                press(true);
            }

            @Override
            public void onTouchUp(ButtonEntity entity, float x, float y) {
                press(false);
            }

            @Override
            public void onCancel(ButtonEntity entity, float x, float y) {
                press(false);
            }
        });
    }

    /**
     * The share of its size the button loses while pressed, such as 0.05 for five percent.
     */
    public void setPressScale(float pressScale) {
        this.pressScale = pressScale;
    }

    /**
     * Seconds the button takes to shrink fully, and again to grow back.
     */
    public void setPressDuration(float pressDuration) {
        this.pressDuration = pressDuration;
    }

    private void press(boolean down) {
        if (down && !pressed && progress == 0) {
            restScaleX = getScaleX();
            restScaleY = getScaleY();
        }
        pressed = down;
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        float target = pressed ? 1 : 0;
        if (progress == target) {
            return;
        }
        float step = pressDuration > 0 ? delta / pressDuration : 1;
        progress = pressed ? Math.min(1, progress + step) : Math.max(0, progress - step);
        float factor = 1 - pressScale * progress;
        setScale(restScaleX * factor, restScaleY * factor);
    }
}

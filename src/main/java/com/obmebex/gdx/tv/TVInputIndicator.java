/*
 * The mark that shows the TV focus: the hand skeleton, which the focus manager moves to the
 * focused thing. Its anchor (fractions of a focused entity's bounds) is the point it is put at;
 * by default the centre.
 */
package com.obmebex.gdx.tv;

import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class TVInputIndicator extends SpineAnimationEntity {

    private float anchorX = 0.5f;
    private float anchorY = 0.5f;

    public TVInputIndicator(AnimationAsset asset) {
        super(asset);
        setTouchable(false);
        hide();
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }
}

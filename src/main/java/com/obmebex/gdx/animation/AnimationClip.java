/*
 * A layer of a skeleton's drawing under the name the games use (SpineAnimationEntity.playClips):
 * the slots of a draw-order range drawn at a z order of their own, so other entities can stand
 * between the layers (see AnimationFrame).
 */
package com.obmebex.gdx.animation;

public class AnimationClip extends AnimationFrame {

    public AnimationClip(int zOrder, int drawOrderStart, int drawOrderEnd) {
        super(zOrder, drawOrderStart, drawOrderEnd);
    }

    public AnimationClip(int zOrder, int drawOrderStart) {
        super(zOrder, drawOrderStart);
    }
}

/*
 * Finishes the return once the fade-in ends: puts the bug back as the content of its start box and
 * records that box under DROPBOX. Only the final bug of the batch makes every choice bug draggable
 * again.
 */
package com.obmebex.ai.english.game.math.equation.ladybug;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DropBox;

import engine.framework.base.function.EntityAction;

class DropTweenListener implements TweenCallback {
    final ReturnTweenListener returnTween;
    final DropBox box;

    DropTweenListener(ReturnTweenListener returnTween, DropBox box) {
        this.returnTween = returnTween;
        this.box = box;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        box.setContent(returnTween.effectListener.object);
        returnTween.effectListener.object.setProperty("DROPBOX", box);
        // True only for the last index; with two wrong bugs, that is the one with index 1.
        if (returnTween.effectListener.index == returnTween.effectListener.total - 1) {
            returnTween.effectListener.effect.sequence.world.choiceBugs.each((EntityAction<SpineAnimationEntity>) Entity::enable);
        }
    }
}

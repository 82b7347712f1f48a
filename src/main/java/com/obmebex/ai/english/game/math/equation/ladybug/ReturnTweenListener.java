/*
 * After the fade-out, moves the wrong bug to the drop position of the box stored in its
 * ORIGIN_DROPBOX property and fades it back in. It then passes that box to DropTweenListener.
 */
package com.obmebex.ai.english.game.math.equation.ladybug;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.touch.drag.DragHandler;
import com.obmebex.gdx.touch.drag.DropBox;

class ReturnTweenListener implements TweenCallback {

    final EffectEndListener effectListener;

    ReturnTweenListener(EffectEndListener effectListener) {
        this.effectListener = effectListener;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        DropBox box = (DropBox) effectListener.object.getProperty("ORIGIN_DROPBOX");
        effectListener.object.setPosition(box.getDropPosition());
        effectListener.object.fadeTo(1F, 0.5F).setCallback(new DropTweenListener(this, box));
        // Resets the drag start to the new position, so a later rejected drag returns the bug to
        // its start slot.
        effectListener.object.getComponent(DragHandler.class).setStartPosition(effectListener.object.getPosition());
    }

}

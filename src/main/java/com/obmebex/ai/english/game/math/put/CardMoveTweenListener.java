/*
 * Completes one card's return from a wrong groove. When its return timeline ends, the card goes
 * back into the drop box stored under "ORIGIN_DROPBOX", and that box is recorded as its "DROPBOX".
 * The card's drag home becomes the position where it landed.
 */
package com.obmebex.ai.english.game.math.put;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DropListener;
import com.obmebex.gdx.touch.drag.DropBox;

import engine.framework.base.function.EntityAction;

class CardMoveTweenListener implements TweenCallback {

    final private CardMoveRunnable runnable;

    CardMoveTweenListener(CardMoveRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        DropBox originBox = (DropBox) runnable.card.getData("ORIGIN_DROPBOX");

        originBox.setContent(runnable.card);

        runnable.card.setData("DROPBOX", originBox);

        // Only the last card of the batch turns touch back on for every card, ending the lock set
        // in onIncorrect.
        if (runnable.index == runnable.count - 1) {
            runnable.callback.world.cards.each((EntityAction<MathPutEquationBaseWorld.Card>) Entity::enableTouch);
        }

        runnable.card.getComponent(DropListener.class).setOrigin(runnable.card.getPosition());
    }

}

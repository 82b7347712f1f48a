/*
 * Starts one card's return after its panel has settled. It builds the return timeline from the
 * drag handler, then passes that timeline the world's tween manager and a CardMoveTweenListener
 * for this card.
 */
package com.obmebex.ai.english.game.math.put;

import aurelienribon.tweenengine.Timeline;

import com.obmebex.ai.english.SoundEffects;

class CardMoveRunnable implements Runnable {

    final CardMoveCallback callback;
    final int index, count;
    final MathPutEquationBaseWorld.Card card;

    CardMoveRunnable(CardMoveCallback callback, int index,
                            int size, MathPutEquationBaseWorld.Card card) {
        this.callback = callback;
        this.index = index;
        this.count = size;
        this.card = card;
    }

    @Override
    public void run() {
        // The fly-back sound plays once per batch, for the last card only.
        if (index == count - 1) {
            SoundEffects.FLY_BACK.play(callback.world.game);
        }

        Timeline t = callback.handler.createReturnTimeline(card);
        t.start(callback.world.getTweenManager());
        t.setCallback(new CardMoveTweenListener(this));
    }

}

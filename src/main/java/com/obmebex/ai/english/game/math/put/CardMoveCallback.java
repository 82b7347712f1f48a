/*
 * Per-card action that moveUnfilledCardsBack runs on each wrong card: it shows the panel, marks it
 * settling and asks the handler to settle it.
 */
package com.obmebex.ai.english.game.math.put;

import engine.framework.base.function.EntityCallback;

class CardMoveCallback implements EntityCallback.IndexedAction<MathPutEquationBaseWorld.Card> {

    final MathPutEquationBaseWorld.StageSequence.DragHandler handler;
    final MathPutEquationBaseWorld world;

    CardMoveCallback(MathPutEquationBaseWorld.StageSequence.DragHandler handler, MathPutEquationBaseWorld world) {
        this.handler = handler;
        this.world = world;
    }

    @Override
    public void run(MathPutEquationBaseWorld.Card card, int index, int totalCount) {
        card.showPanel();
        card.isPanelSettling = true;

        // The follow-up CardMoveRunnable carries the card's index and the batch size, so only the
        // last card plays the fly-back sound and restores touch.
        handler.settlePanel(
                card,
                new CardMoveRunnable(this, index, totalCount, card)
        );
    }

}

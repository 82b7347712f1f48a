/*
 * Base of the small games played on a drawbook page: launched with the page (scene) item names as
 * arguments and run inside the drawbook scene, which sets an InteractionListener to learn when the
 * child has finished the page's interaction. With no listener the game exits by itself.
 */
package com.obmebex.ai.english.game.drawbook.context;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public abstract class BaseDrawbookInteractionGame<W extends BaseDrawbookInteractionWorld, A extends BaseAiEnglishAsset>
        extends BaseAiEnglishGameGame<W, A> {

    private InteractionListener interactionListener;

    /**
     * The drawbook page items the game was launched for, the first being the page played.
     */
    public String[] getSceneNames() {
        return getWords();
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    public interface InteractionListener {
        void onInteractionFinished();
    }
}

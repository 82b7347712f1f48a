/*
 * Base of the word introduction popups that a lesson scene opens over itself (the word to
 * introduce is the first argument). A popup is part of the lesson game around it, so it never
 * shows the finish dialog of its own.
 */
package com.obmebex.ai.english.game.popup;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public abstract class BaseAiEnglishIntroductionGame<U extends BaseAiEnglishIntroductionWorld, V extends BaseAiEnglishAsset>
        extends BaseAiEnglishGameGame<U, V> {

    @Override
    public boolean shouldShowFinish() {
        return false;
    }
}

/*
 * Base world of the lesson scene modules (story, high five, review, homework, age, name...):
 * small games the lesson main scene embeds over itself, drawn above it, using the main scene's
 * teacher. A module is part of the lesson around it, so it never shows a finish dialog (see
 * BaseAiEnglishGame.shouldShowFinish); finishModule completes it, which lets the lesson go on.
 */
package com.obmebex.ai.english.scene.base;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;

public abstract class BaseLessonSceneModuleWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset>
        extends BaseAiEnglishGameWorld<G, A> {

    public BaseLessonSceneModuleWorld(A asset) {
        super(asset, Z_ORDER_CURRENT_GAME);
    }

    protected void finishModule() {
        game.complete();
    }
}

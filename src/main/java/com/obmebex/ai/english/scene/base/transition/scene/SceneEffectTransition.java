/*
 * The transitions that play a water, paper or light effect over an AI scene (as opposed to the
 * curtain ones); they take the game whose world they cover.
 */
package com.obmebex.ai.english.scene.base.transition.scene;

import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.scene.base.transition.SceneTransition;

public abstract class SceneEffectTransition extends SceneTransition {

    public SceneEffectTransition(BaseAiEnglishGame game) {
        super(game);
    }
}

/*
 * Adds nothing to AiEnglishDialogAsset; it only passes the game to it.
 */
package com.obmebex.ai.english.game.lesson.scene.finish;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogAsset;
import com.obmebex.gdx.jade.JadeGame;

public class LessonSceneFinishAsset extends AiEnglishDialogAsset {
	public LessonSceneFinishAsset(JadeGame<?, ?> game) {
		super(game);
	}

}

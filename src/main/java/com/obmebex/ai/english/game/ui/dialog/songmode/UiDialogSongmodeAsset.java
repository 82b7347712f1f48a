package com.obmebex.ai.english.game.ui.dialog.songmode;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogAsset;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;

public class UiDialogSongmodeAsset extends AiEnglishDialogAsset {

	public UiDialogSongmodeAsset(AiEnglishDialogGame<?, ?> game) {
		super(game);
	}
}

/*
 * Asset holder for the song-finish dialog that only passes its game on to DialogAsset.
 */
package com.obmebex.ai.english.game.ui.dialog.songfinish;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;

public class UiDialogSongfinishAsset extends DialogAsset {

	public UiDialogSongfinishAsset(JadeGame<?, ?> game) {
		super(game);
	}

}

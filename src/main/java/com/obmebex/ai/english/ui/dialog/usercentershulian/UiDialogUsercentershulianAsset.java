/*
 * Asset holder for the support dialog of the Shulian channel; it only passes the game on to
 * DialogAsset.
 */
package com.obmebex.ai.english.ui.dialog.usercentershulian;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;

public class UiDialogUsercentershulianAsset extends DialogAsset {

	public UiDialogUsercentershulianAsset(JadeGame<?, ?> game) {
		super(game);
	}
}

/*
 * Asset holder for the user-center dialog; it only passes the game on to DialogAsset.
 */
package com.obmebex.ai.english.game.ui.dialog.usercenter;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;

public class UiDialogUsercenterAsset extends DialogAsset {

	public UiDialogUsercenterAsset(JadeGame<?, ?> g) {
		super(g);
	}

}

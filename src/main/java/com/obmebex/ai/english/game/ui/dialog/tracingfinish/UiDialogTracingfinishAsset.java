/*
 * Asset holder for the tracing-finish dialog; it only passes the game on to DialogAsset.
 */
package com.obmebex.ai.english.game.ui.dialog.tracingfinish;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;

public class UiDialogTracingfinishAsset extends DialogAsset {

	public UiDialogTracingfinishAsset(JadeGame<?, ?> g) {
		super(g);
	}

}

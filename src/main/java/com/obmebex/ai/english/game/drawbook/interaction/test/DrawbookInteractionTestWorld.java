/*
 * Test interaction world that starts the base drawbook interaction, then calls finishInteraction
 * through runDelayed with a 1.5f delay, so it completes without any player input.
 */
package com.obmebex.ai.english.game.drawbook.interaction.test;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;

public class DrawbookInteractionTestWorld extends BaseDrawbookInteractionWorld {
	public DrawbookInteractionTestWorld (BaseAiEnglishAsset asset) {
		super(asset);
	}

	@Override
	protected void startIntro() {
		super.startIntro();
		runDelayed(new Runnable() {
			@Override
			public void run() {
				finishInteraction();
			}
		}, 1.5f);
	}
}

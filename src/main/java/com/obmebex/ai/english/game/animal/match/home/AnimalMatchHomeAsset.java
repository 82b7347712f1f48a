/*
 * Gives the match-home game's asset base its fixed list of effect sound names to load.
 */
package com.obmebex.ai.english.game.animal.match.home;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class AnimalMatchHomeAsset extends BaseAiEnglishGameAsset {

	public AnimalMatchHomeAsset(JadeGame<?,?> game) {
		super(game);
	}

	@Override
	protected String[] getEffectSoundNames() {
		return new String[]{"click", "correct", "wrong_s", "put", "object_slide_in", "object_slide_in2"};
	}

}

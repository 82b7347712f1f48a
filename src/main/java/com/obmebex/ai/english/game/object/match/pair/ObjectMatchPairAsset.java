/*
 * Lists the audio names the pair-matching world looks up by string: the regular sound list holds
 * only "star", and the effect list holds nine names for clicks, answers, slides and combining.
 */
package com.obmebex.ai.english.game.object.match.pair;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

public class ObjectMatchPairAsset extends BaseAiEnglishGameAsset
{
	public ObjectMatchPairAsset(JadeGame<?, ?> game)
	{
		super(game);
	}

	/**
	 * One of the praise voices, to follow the word.
	 */
	public MediaHandle getPraiseSound()
	{
		return AiEffects.PRAISE.create(getGame());
	}

	@Override
	protected String[] getSoundNames()
	{
		return new String[]{"star"
		};
	}

	@Override
	protected String[] getEffectSoundNames()
	{
		return new String[]{"button_pop_up1", "click", "correct", "wrong_s", "object_slide_in", "object_slide_in2", "object_slide_in3", "object_slide_out", "combine_1"
		};
	}
}

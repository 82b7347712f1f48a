/*
 * Declares the assets for the opposites game: the base math assets plus the static.txt atlas that
 * question and card pictures are cut from, no extra named assets, and the names of the sound
 * effects the world plays.
 */
package com.obmebex.ai.english.game.math.select.opposite;

import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathSelectOppositeAsset extends BaseMathAsset {

	public MathSelectOppositeAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> assetList = super.getAssetInfos();
		assetList.add(AssetPaths.of("static.txt"));
		return assetList;
	}

	@Override
	protected String[] getEffectSoundNames() {
		return new String[] {};
	}

	@Override
	protected String[] getSoundNames() {
		return new String[] { "button_pop_up1", "object_slide_in", "object_slide_in2", "object_slide_in3", "correct2",
				"wrong_s", "drawbook_correct", "object_slide_out", "click" };
	}
}

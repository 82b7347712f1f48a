/*
 * Registers the photo-sequence instruction key with the voice manager each time the asset list is
 * requested, and returns the inherited list unchanged.
 */
package com.obmebex.ai.english.game.math.sequence;

import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathSequencePhotoBaseAsset extends BaseMathAsset {

	public MathSequencePhotoBaseAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> assetList = super.getAssetInfos();

		voiceManager.addInstruction(MathSequencePhotoBaseWorld.INSTRUCTION_KEY);

		return assetList;
	}

}

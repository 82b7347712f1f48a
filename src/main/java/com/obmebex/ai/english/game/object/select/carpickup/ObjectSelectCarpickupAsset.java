/*
 * Declares the extra sounds this car-pickup game loads on top of its base asset set: the
 * wrong-answer, extra-effect and magnet-click sound effects.
 */
package com.obmebex.ai.english.game.object.select.carpickup;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class ObjectSelectCarpickupAsset extends BaseAiEnglishGameAsset {

	public ObjectSelectCarpickupAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	protected JadeAssetInfo[] getExtraAssetInfos() {
		return super.toAssetInfos(SoundEffects.WRONG, SoundEffects.EXTRA_EFFECT, SoundEffects.MAGNET_CLICK);
	}
}

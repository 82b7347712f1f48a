/*
 * Extends the base count-trace asset lists for this game. Bonus assets gain the slide-in sound
 * that MoveFlagAction plays when the flag enters, and extra assets gain one extra sound effect.
 * Each override keeps the base entries first and appends its own, so base loading stays unchanged.
 */
package com.obmebex.ai.english.game.math.count.trace3;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.math.count.MathCountTraceBaseAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;
import com.obmebex.gdx.util.ArrayUtils;

public class MathCountTrace3Asset extends MathCountTraceBaseAsset {

	static final String SIDE_KEY = "side";

	public MathCountTrace3Asset(JadeGame<?, ?> context) {
		super(context);
	}

	@Override
	protected JadeAssetInfo[] getBonusAssetInfos() {
		return ArrayUtils.concat(new JadeAssetInfo[][]{super.getBonusAssetInfos(), createAssetInfos(new AudioAsset[]{
				SoundEffects.SLIDE_IN})});
	}

	@Override
	protected JadeAssetInfo[] getExtraAssetInfos() {
		return ArrayUtils.concat(new JadeAssetInfo[][]{super.getExtraAssetInfos(), createExtraAssetInfos(new AudioAsset[]{
				SoundEffects.EXTRA_SOUND})});
	}

}

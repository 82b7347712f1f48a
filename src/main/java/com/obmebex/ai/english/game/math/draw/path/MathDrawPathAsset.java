/*
 * Asset holder for the path tracing game, built on BaseAiEnglishGameAsset; it adds the click,
 * correct and star sound effects to the assets loaded for the scene.
 */
package com.obmebex.ai.english.game.math.draw.path;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathDrawPathAsset extends BaseAiEnglishGameAsset {
	public MathDrawPathAsset(JadeGame<?, ?> game) {
		super(game);
	}

	/**
	 * 该场景额外加载的资源
	 */
	@Override
	protected JadeAssetInfo[] getExtraAssetInfos() {
		return super.createAssetInfos(SoundEffects.CLICK, SoundEffects.CORRECT, SoundEffects.STAR);
	}

	/**
	 * The text of a DOCUMENT row (the file it names, such as the trace paths), else the row's value.
	 */
	@Override
	public String getString(String key) {
		JadeAssetInfo info = getAssetInfo(key);
		if (info != null && "DOCUMENT".equals(info.Type)) {
			return file(info.Path).readString("UTF-8");
		}
		return super.getString(key);
	}
}

/*
 * Loads this game's assets through the shared base asset class and adds sound effect groups for
 * the scene, tree, scene transition, number circle, number board and side light to the configured
 * entries.
 */
package com.obmebex.ai.english.game.math.side.count;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathSideCountAsset extends BaseAiEnglishGameAsset {

	public MathSideCountAsset(JadeGame<?, ?> g) {
		super(g);
	}

	@Override
	protected JadeAssetInfo[] getExtraAssetInfos() {
		return merge(SoundEffects.sceneEffect, SoundEffects.treeEffect,SoundEffects.sceneTransitionEffect, SoundEffects.numberCircleEffect,
				SoundEffects.numberBoardEffect, SoundEffects.sideLightEffect);
	}
}

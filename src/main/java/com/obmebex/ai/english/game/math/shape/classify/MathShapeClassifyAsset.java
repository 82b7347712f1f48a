/*
 * Builds the shape classification game's asset list by taking the base list and appending the
 * drag, drop, match and wrong-answer sounds plus the star skeleton.
 */
package com.obmebex.ai.english.game.math.shape.classify;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathShapeClassifyAsset extends BaseAiEnglishGameAsset {

	public MathShapeClassifyAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> list = super.getAssetInfos();
		list.add(AssetPaths.sound(SoundEffects.SHAPE_DRAG));
		list.add(AssetPaths.sound(SoundEffects.SHAPE_DROP));
		list.add(AssetPaths.sound(SoundEffects.SHAPE_MATCH));
		list.add(AssetPaths.sound(SoundEffects.ANSWER_WRONG));
		// This is the same star skeleton path that the photo sequence scenes declare.
		list.add(AssetPaths.spine("/spine/star.skel"));
		return list;
	}

}

/*
 * Builds the list of assets the review scene preloads. It takes the inherited list and adds a
 * Spine skeleton, the transition sound effect and three voice clips. The skeleton's file name
 * joins the first two game arguments with an underscore.
 */
package com.obmebex.ai.english.game.lesson.scene.review;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;

import java.util.Arrays;
import java.util.List;

/**
 * 游戏资源管理类
 */
public class LessonSceneReviewAsset extends BaseAiEnglishAsset {

	public LessonSceneReviewAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		// The first two game arguments must both exist. For example, arguments "animal" and "3"
		// give the skeleton file "animal_3.skel" under the vfx path.
		String skeletonName = getGame().getArgs()[0] + "_" + getGame().getArgs()[1];

		List<JadeAssetInfo> assetInfos = super.getAssetInfos();
		assetInfos.add(AssetPaths.getFilePath("vfx", skeletonName + ".skel"));
		assetInfos.addAll(Arrays.asList(toAssetInfos(
				new AudioAsset[]{SoundEffects.TRANSITION})));
		assetInfos.add(AssetPaths.getAudioPath("hy_20_1_1", "hy_20_1_1.mp3"));
		assetInfos.add(AssetPaths.getAudioPath("hy_20_1_2", "hy_20_1_2.mp3"));
		assetInfos.add(AssetPaths.getAudioPath("hy_20_2_1", "hy_20_2_1.mp3"));

		return assetInfos;
	}
}

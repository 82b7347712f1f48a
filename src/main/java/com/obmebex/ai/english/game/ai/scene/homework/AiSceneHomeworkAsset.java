/*
 * Builds the asset list for the homework scene by adding to the base list. The answer spine is
 * loaded only when an answer exists for the category and day and the scene is not in question
 * mode. The answer reveal sound is always added.
 */
package com.obmebex.ai.english.game.ai.scene.homework;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaAction;

import java.util.List;

public class AiSceneHomeworkAsset extends BaseAiEnglishAsset {

	public AiSceneHomeworkAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> assetList = super.getAssetInfos();

		// Arguments are read as category, day (parsed as an int) and mode. A non-numeric day
		// throws NumberFormatException here.
		if (HomeworkAnswerConfig.hasAnswerSpine(getGame().getArguments()[0], Integer.parseInt(getGame().getArguments()[1])) && !getGame().getArguments()[2].equals(AiSceneHomeworkWorld.QUESTION)) {
			assetList.add(new JadeAssetInfo("answer_spine", "SPINE", "answer_{0}_{1}.skel", "", ""));
		}

		assetList.add(AssetPaths.toAssetInfo(SoundEffects.ANSWER_REVEAL));

		return assetList;
	}

	/**
	 * The clip of a step of the scene's step scripts (step/<name>.mp3 in the scene's folder).
	 */
	public MediaAction loadStep(String name) {
		return getMedia("step/" + name + ".mp3");
	}
}

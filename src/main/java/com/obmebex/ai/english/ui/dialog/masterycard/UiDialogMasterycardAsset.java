/*
 * Lists the assets the mastery card dialog loads. It takes the base dialog assets and adds one
 * sentence recording per voice name that the voice engine gives for the word.
 */
package com.obmebex.ai.english.ui.dialog.masterycard;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogAsset;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.List;

public class UiDialogMasterycardAsset extends AiEnglishDialogAsset {

	public UiDialogMasterycardAsset(AiEnglishDialogGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> result = super.getAssetInfos();

		// Arguments are read as sentence id first and word second, the same order the world uses.
		// The files go under the sentence's folder, which is also the folder the world's tap
		// handler plays from.
		String sentenceId = getGame().getWords()[0];
		String word = getGame().getWords()[1];

		// 句子语音
		for (String enName : AppContext.voiceEngine.getVoiceNames(word)) {
			result.add(AssetPaths.of("//" + String.format("aienglish/voice/sentence/%s", sentenceId) + "/" + enName + ".mp3"));
		}

		return result;
	}

}

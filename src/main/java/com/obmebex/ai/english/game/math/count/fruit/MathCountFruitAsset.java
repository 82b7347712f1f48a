/*
 * Registers the sounds and images for the fruit-counting round: each game word's picture under its
 * own name, the digit images "0" to "9", and the label and frame images used during the teaching
 * step.
 */
package com.obmebex.ai.english.game.math.count.fruit;

import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathCountFruitAsset extends BaseMathAsset {

	public MathCountFruitAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	protected String[] getUiSoundNames() {
		return new String[]{"click_2"};
	}

	@Override
	protected String[] getSoundNames() {
		return new String[]{
				"correct",
				"wrong_s",
				"object_slide_in",
				"object_slide_in_long",
				"object_slide_in2",
				"drawbook_correct",
		};
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> assetInfos = super.getAssetInfos();

		// Each word becomes its own image key, so the world can get a fruit picture with
		// asset.getImage(word).
		String[] fruits = getGameWords().getWords();
		for (String fruit : fruits) {
			assetInfos.add(new JadeAssetInfo(fruit, "IMAGE", fruit + ".png"));
		}

		// A paper shows its value divided by ten, so a paper worth "50" uses the image key "5".
		for (int i = 0; i < 10; i++) {
			assetInfos.add(new JadeAssetInfo(String.valueOf(i), "IMAGE", "number.txt/" + i));
		}

		// The keys label_10 to label_60 match the playTeachingSequence lookup of "label_" + step *
		// 10, for steps 1 to 6.
		for (int i = 10; i <= 60; i += 10) {
			assetInfos.add(new JadeAssetInfo("label_" + String.valueOf(i), "IMAGE", "label.txt/" + i));
		}

		for (int i = 1; i <= 6; i++) {
			assetInfos.add(new JadeAssetInfo("frame_" + String.valueOf(i), "IMAGE", "frame.txt/" + i));
		}

		return assetInfos;
	}
}

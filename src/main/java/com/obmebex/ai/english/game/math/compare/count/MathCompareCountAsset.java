/*
 * Builds the asset lists for a counting-compare math game. Base assets merge two shared sound
 * sets. Images add a config-named texture and numbered sub-images to the parent's list. Sounds are
 * split into a preloaded pair and the regular effects.
 */
package com.obmebex.ai.english.game.math.compare.count;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathCompareCountAsset extends BaseMathAsset {

	public MathCompareCountAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	protected JadeAssetInfo[] getExtraAssetInfos() {
		return super.combineAssets(SoundEffects.BASE_ASSETS, SoundEffects.SOUND_ASSETS);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> list = super.getAssetInfos();

		// Only index 0 is read, so the config must list at least one texture name.
		String textureName = this.getConfig().getTextureNames()[0];
		list.add(new JadeAssetInfo(textureName, "IMAGE", textureName + ".png", "", ""));

		// Adds ten labels, label_1 to label_10, each from region i of label.txt.
		for (int i = 1; i <= 10; i++) {
			list.add(new JadeAssetInfo(("label_" + i), "IMAGE", ("label.txt/" + i)));
		}

		// Adds four red and four white frames, so i = 2 gives frame_red2 from frame.txt/red2.
		for (int i = 1; i <= 4; i++) {
			list.add(new JadeAssetInfo(("frame_red" + i), "IMAGE", ("frame.txt/red" + i)));
			list.add(new JadeAssetInfo(("frame_white" + i), "IMAGE", ("frame.txt/white" + i)));
		}

		return list;
	}

	@Override
	protected String[] getUiSoundNames() {
		return new String[] { "click_2", "blip" };
	}

	@Override
	protected String[] getEffectSoundNames() {
		return new String[] { "click", "correct2", "wrong_s", "drawbook_correct", "object_slide_in4" };
	}
}

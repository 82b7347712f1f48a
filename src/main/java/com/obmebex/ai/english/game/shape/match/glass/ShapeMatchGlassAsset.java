/*
 * Adds one image to the base asset list: the first asset info named "mechanism" has its path cut
 * at the first dot, and "2.png" is appended under the base path. Without such an entry the list
 * comes back unchanged.
 */
package com.obmebex.ai.english.game.shape.match.glass;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.AssetEntry;

import java.util.List;

public class ShapeMatchGlassAsset extends BaseAiEnglishGameAsset {

	public ShapeMatchGlassAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<AssetEntry> getGameAssets() {
		List<AssetEntry> assets = super.getGameAssets();
		
		String mechanismFilePath = null;
		List<JadeAssetInfo> assetInfoList = getAssetInfos();
		for (int c = 0; c < assetInfoList.size(); c++) {
			JadeAssetInfo item = assetInfoList.get(c);
			if (item.Name.equals("mechanism")) {
				// E.g. "spine/mechanism.skel" gives "spine/mechanism", so the added file is
				// "<base>/spine/mechanism2.png"; a dot earlier in the path would cut there
				// instead.
				mechanismFilePath = item.Path.split("\\.")[0];
				break;
			}
		}
		if (mechanismFilePath != null) {
			assets.add(new AssetEntry(this.getBasePath() + "/" + mechanismFilePath + "2.png", 1, 1L, "image/png"));
		}
		return assets;
	}

	@Override
	protected String[] getSoundNames() {
		return new String[] { "put1", "put2", "put3" };
	}

	@Override
	protected String[] getEffectSoundNames() {
		return new String[] { "click", "correct", "wrong_s", "kid_jump", "object_slide_in3" };
	}
}

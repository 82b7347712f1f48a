/*
 * Appends to the inherited asset list the shared scene image, a board image and two bitmap fonts,
 * which BaseTestWorld.init fetches by the keys label_small_font and label_large_font.
 */
package com.obmebex.ai.english.test;

import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class BaseTestAsset extends BaseAiEnglishUiAsset {

	public BaseTestAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {

		// The entries are added to the list the parent returned, after the inherited ones.
		List<JadeAssetInfo> assets = super.getAssetInfos();
		assets.add(new JadeAssetInfo("scene", "IMAGE", "/test/menu/shared/scene.jpg", "600c", "400c"));
		assets.add(new JadeAssetInfo("board1", "IMAGE", "/test/menu/shared/static.txt/board1", "", ""));
		assets.add(new JadeAssetInfo("label_small_font", "BITMAP", "/test/base/label_small.font", "", ""));
		assets.add(new JadeAssetInfo("label_large_font", "BITMAP", "/test/base/label_large.font", "", ""));

		return assets;
	}
}

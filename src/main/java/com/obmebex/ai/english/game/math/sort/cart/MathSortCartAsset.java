/*
 * Registers the spine assets for the cart sort game: the base list plus six entries, named
 * category plus 1 to 6, for each of the first two categories. That makes twelve extra entries,
 * matching the names MathSortCartWorld loads with getSpine.
 */
package com.obmebex.ai.english.game.math.sort.cart;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathSortCartAsset extends BaseAiEnglishGameAsset {

	public MathSortCartAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> infos = super.getAssetInfos();

		// Needs at least two categories; with fewer, the array index fails.
		for (int i = 0; i < 2; i++) {
			String face = getGame().getCategories()[i];
			for (int j = 0; j < 6; j++) {
				int index = j + 1;
				infos.add(AssetInfoFactory.create(face + index, face + index, 0.25f));
			}
		}
		return infos;
	}

}

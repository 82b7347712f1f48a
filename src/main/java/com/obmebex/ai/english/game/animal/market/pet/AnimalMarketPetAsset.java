/*
 * Adds asset infos built from the configured pet names to the base asset list, so every named pet
 * is loaded along with the shared game assets.
 */
package com.obmebex.ai.english.game.animal.market.pet;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class AnimalMarketPetAsset extends BaseAiEnglishGameAsset {
	public AnimalMarketPetAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> infos = super.getAssetInfos();

		infos.addAll(AssetInfoFactory.createAssetInfos(getGame().getConfig().getPetNames()));

		return infos;
	}

}

/*
 * Asset list for the cup guessing game: the base game assets plus entries built from this game's
 * context config.
 */
package com.obmebex.ai.english.game.object.guess.cup;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectGuessCupAsset extends BaseAiEnglishGameAsset {

	public ObjectGuessCupAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> list = super.getAssetInfos();
		// Config entries are appended after the base entries in the list returned by the parent.
		list.addAll(AssetInfoFactory.createFromConfig(getContext().getConfig()));
		return list;
	}
}

/*
 * Builds the asset list for the select-different game. It reads a list of integer indexes from the
 * game's item info under the category key and adds one Spine skeleton asset for each index, along
 * with the base assets. The parsed indexes stay in a field so the world can later draw the
 * odd-one-out object from them.
 */
package com.obmebex.ai.english.game.theater.select.different;

import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.game.theater.select.different.data.DifferentNames;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import engine.foundation.common.text.format.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public class TheaterSelectDifferentAsset extends BaseAiEnglishGameAsset {

	/**
	 * Filled each time `getAssetInfos` runs and read by the world's `resetFinished`; it is null
	 * before the first call.
	 */
	List<Integer> indexes;

	public TheaterSelectDifferentAsset(JadeGame<?, ?> game) {
		super(game);
	}

	/**
	 * Paths may name the lesson's category as "{category}".
	 */
	@Override
	public String resolve(String path) {
		String category = getGame().getCategory();
		if (category == null) {
			category = CategoryUtil.getCategory(DifferentNames.getCategoryKey(getGame()));
		}
		return super.resolve(category == null ? path : path.replace("{category}", category));
	}

	private List<Integer> loadIndexes() {
		List<Integer> indexes = new ArrayList<>();
		String indexString = getGame().getItemInfo().getValue(DifferentNames.getCategoryKey(getGame()));
		// Each split entry must be a plain integer, or `Integer.parseInt` below throws a
		// `NumberFormatException` and asset loading fails.
		String[] result = ItemInfoHelper.split(indexString, 1);
		for (String index : result) {
			indexes.add(Integer.parseInt(index));
		}
		return indexes;
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		indexes = loadIndexes();
		List<JadeAssetInfo> infos = super.getAssetInfos();
		for (Integer index : indexes) {
			// The asset is registered under the object name for this index, and the world later
			// looks it up by that same name with `getSpine`.
			String cha = DifferentNames.getObjectName(index);
			String key = DifferentNames.getCategoryKey(getGame());
			String path = StringFormatter.format("/game/spine/shared/{category}/six/%s%d.skel", key, index);
			infos.add(new JadeAssetInfo(cha, "SPINE", path));
		}
		return infos;
	}

}

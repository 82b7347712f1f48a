/*
 * Builds the supermarket game's asset list on top of the base list. It adds a pic_<word> image
 * from each game word's shadow file, nine decoy objects named wrong_1 to wrong_9, and one .txt
 * entry per item in the game's item data.
 */
package com.obmebex.ai.english.game.object.find.supermarket;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.manager.ThemeWordLists;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindSupermarketAsset extends BaseAiEnglishGameAsset {

	public ObjectFindSupermarketAsset(JadeGame<?, ?> game) {
		super(game);
	}

	private List<JadeAssetInfo> getWrongAssets() {
		List<JadeAssetInfo> infos = new ArrayList<JadeAssetInfo>();
		ThemeWordLists wordLists = AppContext.wordLists;

		// Only the first game word picks the decoy theme. Meal words use wrong2; all other words
		// use wrong.
		String cat = wordLists.findCategoryOfWord(getGame().getWords()[0]);
		String theme1 = "wrong";
		if (cat.equals("meal")) {
			theme1 = "wrong2";
		}
		
		for (int i = 0; i < 9; i++) {
			JadeAssetInfo asset = AssetPaths.createNamedInfo("wrong_" + (i + 1), theme1 +".txt/object" + (i + 1));
			infos.add(asset);
		}
	
		return infos;
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> infos = super.getAssetInfos();
		for (String word : getGame().getWords()) {
			// The world reads these regions by the pic_ name when it replaces a question-mark icon
			// with the target picture.
			JadeAssetInfo shaodwAsset = new JadeAssetInfo("pic_" + word, "IMAGE", word + ".txt/shadow");
			infos.add(shaodwAsset);
		}
		infos.addAll(getWrongAssets());
		for (JadeItemInfo item : getGame().getItemData().getItems()) {
			infos.add(AssetPaths.createInfo(item.Name + ".txt"));
		}
		return infos;
	}

	@Override
	protected String[] getSoundNames() {
		return new String[] { "button_pop_up", "correct", "wrong", "kid_trolley" };
	}

	@Override
	protected String[] getEffectSoundNames() {
		return new String[] { "click", "put", "object_slide_in", "object_slide_out" };
	}

}

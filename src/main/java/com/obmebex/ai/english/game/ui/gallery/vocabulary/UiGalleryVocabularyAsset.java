/*
 * Builds the asset list for the vocabulary gallery from the first game argument, a category name.
 * Title and per-word name images are always added, and EMPTY and DEMO both fall back to "animal".
 * Spine animations and English/Chinese voice files are then added: none for EMPTY, one sampled
 * animal word for DEMO, and every word of the category otherwise.
 */
package com.obmebex.ai.english.game.ui.gallery.vocabulary;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.grammar.VocabularyInfo;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;
import java.util.UUID;

/**
 * 游戏资源加载
 */
public class UiGalleryVocabularyAsset extends BaseAiEnglishGameAsset {

	public UiGalleryVocabularyAsset(JadeGame<?, ?> game) {
		super(game);
	}

	/**
	 * 根据参数加载资源
	 */
	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		// Starts from the base asset list and appends to it, so the base entries stay first.
		List<JadeAssetInfo> asset = super.getAssetInfos();

		// Assumes at least one argument has been set on the game before assets are requested.
		String currentTypeName = getGame().getWords()[0];
		String total;
		// Example: argument "fruit" gives total "fruit" and title image path
		// "fruit.txt/title_fruit"; EMPTY or DEMO give "animal.txt/title_animal".
		if (currentTypeName.equals(UiGalleryVocabularyWorld.EMPTY) || currentTypeName.equals(UiGalleryVocabularyWorld.DEMO)) {
			total = "animal";
		}
		else {
			total = currentTypeName;
		}

		asset.add(AssetPaths.image("title_" + total, total + ".txt/title_" + total));
		List<String> currentEntityNames = CategoryUtil.getWords(total);

		for (String entity : currentEntityNames) {
			// For a word "apple" in "fruit" this adds "fruit.txt/apple_name_en" and
			// "fruit.txt/apple_name_zh", keyed "apple_name_en" and "apple_name_zh".
			asset.add(AssetPaths.image(entity + "_name_en", total + ".txt/" + entity + "_name_en"));
			asset.add(AssetPaths.image(entity + "_name_zh", total + ".txt/" + entity + "_name_zh"));
		}

		// 加载当前词汇的动画和语音
		if (!currentTypeName.equals(UiGalleryVocabularyWorld.EMPTY)) {
			if(currentTypeName.equals(UiGalleryVocabularyWorld.DEMO)){
				String pre = "animal";
				int nums = 1;
				// Requests the demo's words (animal day 1), so DEMO loads their animations and voice
				// pairs while the name images above still cover every animal word.
				List<String>  dems = CategoryUtil.getWordSample(pre, nums);
				for(String entity : dems){
					asset.add(AssetPaths.spine(entity, entity + ".skel"));
					VocabularyInfo vocabularyInfo = AppContext.grammarTool.find(entity);
					// The key is a fresh random UUID, so repeated calls never produce duplicate
					// keys. The English voice path is built from the word itself, the Chinese one
					// from the vocabulary entry's zh1 field.
					JadeAssetInfo englishSound = new JadeAssetInfo(UUID.randomUUID().toString(), "MUSIC", "aienglish/voice/word/text/" + entity + ".mp3", "", "", JadeAsset.LAZY_LOADING);
					asset.add(englishSound);

					JadeAssetInfo chineseSound = new JadeAssetInfo(UUID.randomUUID().toString(), "MUSIC", "aienglish/voice/word/text/" + vocabularyInfo.zh1 + ".mp3", "", "", JadeAsset.LAZY_LOADING);
					asset.add(chineseSound);
				}
			}else{
				// Loads animation plus both voice clips for every word of the chosen category, in
				// the same path scheme as the DEMO branch.
				for (String entity : currentEntityNames) {
					asset.add(AssetPaths.spine(entity, entity + ".skel"));

					VocabularyInfo vocabularyInfo = AppContext.grammarTool.find(entity);

					JadeAssetInfo englishSound = new JadeAssetInfo(UUID.randomUUID().toString(), "MUSIC", "aienglish/voice/word/text/" + entity + ".mp3", "", "", JadeAsset.LAZY_LOADING);
					asset.add(englishSound);

					JadeAssetInfo chineseSound = new JadeAssetInfo(UUID.randomUUID().toString(), "MUSIC", "aienglish/voice/word/text/" + vocabularyInfo.zh1 + ".mp3", "", "", JadeAsset.LAZY_LOADING);
					asset.add(chineseSound);
				}
			}
		}

		return asset;
	}
}

/*
 * Builds the asset list for the web guessing game. It picks six item names, sampled from a
 * JadeItem's item infos together with the game's words, into atlasNames. It then adds a web image
 * for each game word, an atlas for each picked name and the spider walking sound to the base list.
 * The world reads atlasNames, so getAssetInfos must run before the scene is set up.
 */
package com.obmebex.ai.english.game.object.guess.web;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectGuessWebAsset extends BaseAiEnglishGameAsset {

	public List<String> atlasNames;

    public ObjectGuessWebAsset(JadeGame<?, ?> game) {
        super(game);
    }

	@Override
	protected List<String> pickRandomItemNames(JadeItem item, int sampleSize) {
		// Gathers every item info Name. CollectionUtil.sample gets sampleSize and the game's
		// words, and the result is shuffled so the order differs on every load.
		List<String> affordableNames = new ArrayList<>();
		for(JadeItemInfo jadeItemInfo : item.getItemInfos()) {
			affordableNames.add(jadeItemInfo.Name);
		}
		affordableNames = CollectionUtil.pickRandom(affordableNames, sampleSize, Arrays.asList(getGame().getWords()));
		CollectionUtil.shuffle(affordableNames);
		return affordableNames;
	}

	@Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Six names give two distractors per round over three rounds, because the world reads
        // index currentIndex * 2 + i.
        atlasNames = pickRandomNames(6);
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
		for(String name: getGame().getWords()) {
			// Each word's web image lives under the path "<word>.txt/web" with key "<word>_web",
			// which startRound looks up.
			assetInfos.add(new JadeAssetInfo(name + "_web", "IMAGE", name + ".txt/web"));
		}
		for(String name: atlasNames) {
			assetInfos.add(new JadeAssetInfo(name + "_atlas", "ATLAS", name + ".txt"));
		}
		assetInfos.add(new JadeAssetInfo("spider_walking", "SOUND", "spider_walking.wav"));
        return assetInfos;
    }

	@Override
	protected String[] getSoundNames() {
		return new String[] {
				"card_flip",
				"wind_swishes",
				"web",
		};
	}

	@Override
	protected String[] getEffectSoundNames() {
		return new String[] {
				"button_pop_up1",
				"object_slide_in",
				"object_slide_in2",
				"object_slide_out",
				"click",
				"correct",
				"wrong_l"
		};
	}
}

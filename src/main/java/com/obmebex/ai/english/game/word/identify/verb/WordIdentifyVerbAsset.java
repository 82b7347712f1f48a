/*
 * Builds the asset lists for a three-round verb game in which each round shows eight words as
 * Spine characters. getAssetInfos fills wordGroups and skeletonPaths and returns the shared assets
 * plus round 0's spines. getGameAssets, and the world's preloading, add rounds 1 and 2 through
 * roundAssets, so getAssetInfos has to run before either of them reads wordGroups.
 */
package com.obmebex.ai.english.game.word.identify.verb;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.context.GameContext;

import java.util.HashMap;
import java.util.List;

public class WordIdentifyVerbAsset extends BaseAiEnglishGameAsset
{

	public WordIdentifyVerbAsset(JadeGame<?, ?> game)
	{
		super(game);
	}

	public HashMap<String, String> skeletonPaths;

	@Override
	public List<AssetEntry> getGameAssets()
	{
		List<AssetEntry> assets = super.getGameAssets();		
		for (int i = 1; i < 3; i++)
		{
			List<JadeAssetInfo> roundAssets = roundAssets(i);
			for (JadeAssetInfo roundAsset : roundAssets)
			{
				assets.addAll(roundAsset.getAssetEntries(getGame()));
			}
		}
		return assets;
	}
	
	/**
	 * Starts from the base asset infos and appends one Spine info per word of the given round, at
	 * 0.25, the same figure used in the skeleton file paths.
	 */
	public List<JadeAssetInfo> roundAssets(int round){
		List<JadeAssetInfo> assets = super.getAssetInfos();
		
		for (String word : wordGroups[round])
		{
			String animationPath = word + "_spine";
			JadeAssetInfo animation = AssetInfoFactory.createSpine(animationPath, word, 0.25f);
			assets.add(animation);
		}
		return assets;
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos()
	{
		WordIdentifyVerbItem item = (WordIdentifyVerbItem) getGame().getItem();
		skeletonPaths = new HashMap<String, String>();
		
		if (GameContext.gameManager.getString("category").equals("school"))
		{
			// School category: 21 distinct distractors, none of them an answer word, split 7 per
			// round. The round's answer goes in the last slot and the row is then shuffled, so its
			// position varies.
			this.wordGroups = new String[3][8];
			// 7 distractor words per round, none of them a round's answer word
			RandomPicker<String> picker = RandomUtil.createPicker(CollectionUtil.pickExcluding(item.getItemNames(), 21,
					getGame().getWords()));

			for (int i = 0; i < 3; i++)
			{

				for (int j = 0; j < 7; j++)
				{
					wordGroups[i][j] = picker.next();
				}
				wordGroups[i][7] = getGame().getWords()[i];

				ArrayUtils.shuffle(wordGroups[i]);
			}

		}
		else
		{
			this.wordGroups = item.getGroupedNamesOf(3, 8);
		}

		final List<JadeAssetInfo> assets = roundAssets(0);
		// Every word of all three rounds gets its path here, up front, so the world can build
		// actors for later rounds from this map alone.
		for (final String word : ArrayUtils.flatten(wordGroups))
		{
			skeletonPaths.put(word,
					"aienglish/game/spine/shared/" + GameContext.gameManager.getString("category") + "/main/" + word + "_0.25.skel");
		}
		return assets;
	}

	public String[][] wordGroups;

	@Override
	protected String[] getSoundNames()
	{
		return new String[] { "all_doors_open32", "cartoon_slide_whistle_up_fast", "correct5", "light32",
				"one_door_appears32", "walking", "wood_drop", "wrong5l" };
	}

	@Override
	protected String[] getEffectSoundNames()
	{
		return new String[] { "click" };
	}

	/**
	 * The round is over for the character: it lets go of what it drew with.
	 */
	public void release(com.obmebex.gdx.entity.Entity entity)
	{
		entity.dispose();
	}
}

/*
 * Supplies the split2 sorting game's assets: the APPEAR, CLICK, WRONG and CORRECT sound effects
 * plus one asset info per word. getAssetInfos sets the voice category and fills wordList before
 * taking the superclass list, so wordList stays null until it has run.
 */
package com.obmebex.ai.english.game.object.sort.split2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectSortSplit2Asset extends BaseAiEnglishAsrGameAsset {

	public List<String> wordList;
	
	public ObjectSortSplit2Asset(JadeGame<?, ?> game) {
		super(game);
	}

	private List<String> loadWords() {
		JadeItemInfo itemInfo = getGame().getItemRepository().getItem(getGame().getItemIds()[0]);
		String[] names = itemInfo.Attributes;
		// Takes the first six attributes of the game's first item; fewer than six makes subList
		// throw, and copying into an ArrayList detaches the list from the attributes array.
		return new ArrayList<String>(Arrays.asList(names).subList(0, 6));
	}
	
	public AnimationAsset getAnimation(String key) {
		return getSpine(key);
	}

	public TextureRegion getTexture(String key) {
		return getRegion(key);
	}

	@Override
	protected JadeAssetInfo[] getExtraAssetInfos() {
		return super.createAssetInfos(SoundEffects.APPEAR, SoundEffects.CLICK, SoundEffects.WRONG, SoundEffects.CORRECT);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		
		voiceManager.setCategory("object.sort.split");
		wordList = loadWords();
		
		List<JadeAssetInfo> infos = super.getAssetInfos();
		for (String word :wordList) {
			infos.add(createAssetInfo2(word, 0.25f));
		}
		
		return infos;
	}
}

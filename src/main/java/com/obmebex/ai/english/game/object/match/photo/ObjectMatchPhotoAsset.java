/*
 * Lists what a photo-matching round loads: the base game's assets, plus a spine animation and a
 * shadow image for every game word, and the names of the sounds and effect sounds the round plays.
 */
package com.obmebex.ai.english.game.object.match.photo;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectMatchPhotoAsset extends BaseAiEnglishAsrGameAsset {

	public ObjectMatchPhotoAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> assets = super.getAssetInfos();
		// createPhotoEntities and createGrooves later fetch these assets by word + "_spine" and
		// word + "_shadow", so every game word needs both files.
		for (String word : getGameWords().getWords()) {
			// 动画
			String wordSpine = word + "_spine";
			assets.add(createSpineAssetInfo(word, wordSpine));
			// 图片
			assets.add(new JadeAssetInfo(word + "_shadow", "IMAGE", word + "_shadow.png"));
		}
		return assets;
	}

	public AnimationAsset getAnimation(String key) {
		return getSpine(key);
	}

	/**
	 * The music of a name, found in the folders.
	 */
	public MediaHandle getMusic(String name, String[] folders) {
		return getMedia(name, folders);
	}

	@Override
	protected String[] getSoundNames() {
		return new String[]{"book_appear", "button_pop_up38", "cartoon_slide_whistle_up_fast", "correct2", "icon38", "wrong4", "tape1"};
	}

	@Override
	protected String[] getEffectSoundNames() {
		return new String[]{"object_slide_in", "object_slide_in2", "click", "correct2", "put"};
	}
}

/*
 * Declares what the pair-matching game loads: the base asset list, then for every word the game
 * supplies a Spine animation keyed "<word>_spine" and an image keyed "<word>_part", plus the names
 * of its button and effect sounds.
 */
package com.obmebex.ai.english.game.object.find.pair;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectFindPairAsset extends BaseAiEnglishAsrGameAsset {

	public ObjectFindPairAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		String[] animations = getGame().getWords();
		List<JadeAssetInfo> infos = super.getAssetInfos();
		for (String animation : animations) {
			// These keys must match the world's lookups, which fetch "_part" images for the
			// display slots and "_spine" animations for the draggable objects.
			infos.add(createSpineAssetInfo(animation, animation + "_spine"));
			infos.add(new JadeAssetInfo(animation + "_part", "IMAGE", animation + "_part.png"));
		}
		return infos;
	}
	
	@Override
	protected String[] getSoundNames() {
		return new String[] {"button_pop_up1", "button_pop_up2", "correct", "wrong", };
	}
	
	@Override
	protected String[] getEffectSoundNames() {
		return new String[] {"object_slide_in", "object_slide_in2", "object_slide_out", "tap", "put", };
	}
}

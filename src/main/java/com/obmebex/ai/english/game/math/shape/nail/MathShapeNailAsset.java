/*
 * Lists every asset the shape nail game must load. That is the base game assets plus the sound
 * effects for dragging, returning, completion, fences, tool hits, getting new items, transitions
 * and dialogs, the shared bone_drag skeleton and the star spine.
 */
package com.obmebex.ai.english.game.math.shape.nail;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathShapeNailAsset extends BaseAiEnglishGameAsset {
	public MathShapeNailAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		// Adds to the list the base class returns rather than building a new one, so the base
		// assets come first.
		List<JadeAssetInfo> list = super.getAssetInfos();
		list.add(AssetPaths.create(SoundEffects.DRAG_TOOL));
		list.add(AssetPaths.create(SoundEffects.COMPLETE_SOUND));
		list.add(AssetPaths.create(SoundEffects.RETURN_SOUND));

		list.add(AssetPaths.create(SoundEffects.FENCE_SOUND));
		list.add(AssetPaths.create(SoundEffects.TOOL_HIT_SOUND));
		list.add(AssetPaths.create(SoundEffects.GET_NEW_SOUND));
		list.add(AssetPaths.create(SoundEffects.TRANSITION_SOUND));
		list.add(AssetPaths.create(SoundEffects.DIALOG_SOUND));

		// The bone_drag skeleton is registered under an explicit name, while the star spine is
		// added by its path alone.
		list.add(AssetPaths.create("bone_drag", "/game/spine/shared/function/bone_drag.skel"));
		list.add(AssetPaths.spine("/spine/star.skel"));
		return list;
	}
}

/*
 * Builds the asset list for the game-finish dialog: it takes the list from DialogAsset and appends
 * a spine_hint skeleton, eight instruction music clips and, only on TV launches, a tv_hand
 * skeleton under basePath.
 */
package com.obmebex.ai.english.ui.ui.game.finish;

import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;

import java.util.List;

public class UiGameFinishAsset extends DialogAsset {

	public UiGameFinishAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		List<JadeAssetInfo> list = super.getAssetInfos();
		list.add(new JadeAssetInfo("spine_hint", "SPINE", "/spine/hint.skel"));

		// These keys must match the "instruction_" + i names that
		// UiGameFinishWorld.recordInstruction builds for i from 1 to 8.
		list.add(new JadeAssetInfo("instruction_1", "MUSIC",
				"instruction_1.mp3"));
		list.add(new JadeAssetInfo("instruction_2", "MUSIC",
				"instruction_2.mp3"));
		list.add(new JadeAssetInfo("instruction_3", "MUSIC",
				"instruction_3.mp3"));
		list.add(new JadeAssetInfo("instruction_4", "MUSIC",
				"instruction_4.mp3"));
		list.add(new JadeAssetInfo("instruction_5", "MUSIC",
				"instruction_5.mp3"));
		list.add(new JadeAssetInfo("instruction_6", "MUSIC",
				"instruction_6.mp3"));
		list.add(new JadeAssetInfo("instruction_7", "MUSIC",
				"instruction_7.mp3"));
		list.add(new JadeAssetInfo("instruction_8", "MUSIC",
				"instruction_8.mp3"));

		// The launch type is checked each time the list is built.
		if (LaunchConfig.launchType == LaunchType.TV) {
			list.add(AssetPaths.spine("tv_hand", getDirectory() + "/hand.skel"));
		}

		return list;
	}

}

/*
 * Builds the asset list for the introduction popup. It starts from the parent ASR game list and
 * adds sound effects, the board image, the bold Quicksand font and three spine/sound entries. The
 * world looks these up by id: "sfx_bubble_appear", "bubble_spine" and "quicksand-bold".
 */
package com.obmebex.ai.english.game.popup;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class BaseAiEnglishIntroductionAsset extends BaseAiEnglishAsrGameAsset {

	public BaseAiEnglishIntroductionAsset(JadeGame<?, ?> game) {
		super(game);

	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {

		// The parent list is extended in place, so every parent asset is still loaded.
		List<JadeAssetInfo> jadeAssetInfos = super.getAssetInfos();

		// 音效
		 jadeAssetInfos.add(new JadeAssetInfo("board_in", "SOUND",
		 "/effect/board_in.mp3"));
		 jadeAssetInfos.add(new JadeAssetInfo("click", "SOUND",
		 "/effect/click.mp3"));
		 jadeAssetInfos.add(new JadeAssetInfo("correct", "SOUND",
		 "/effect/correct.mp3"));
		 jadeAssetInfos.add(new JadeAssetInfo("correct2", "SOUND",
		 "/effect/correct2.mp3"));
		 jadeAssetInfos.add(new JadeAssetInfo("wrong_l", "SOUND",
		 "/effect/wrong_l.mp3"));
		 jadeAssetInfos.add(new JadeAssetInfo("object_slide_out", "SOUND",
		 "/effect/object_slide_out.mp3"));
		// 图片行
		 jadeAssetInfos.add(new JadeAssetInfo("board_select", "IMAGE",
		 "/popup/base/board_select.png"));
		// The path is built from the inherited fontFolder. The world reads it back with
		// getFontPath("quicksand-bold").
		jadeAssetInfos.add(new JadeAssetInfo(
				"quicksand-bold",
				"FONT",
				"//" + fontFolder + "/quicksand-bold.ttf"
				));

		jadeAssetInfos
				.add(new JadeAssetInfo("vfx_star", "SPINE", "/spine/star.skel", "", ""));
		// The world loads this as its bubble and hides it in init.
		jadeAssetInfos.add(new JadeAssetInfo("bubble_spine", "SPINE", "/spine/bubble_spine.skel", "600c", "400c"));
		// Under this id, the world's playBubbleSequence plays the appear_2 file.
		jadeAssetInfos.add(new JadeAssetInfo("sfx_bubble_appear", "SOUND", "/effect/appear_2.mp3", "", ""));
		return jadeAssetInfos;
	}

	/**
	 * The game's folder (see getDirectory).
	 */
	public String getAssetDir() {
		return getDirectory();
	}

	/**
	 * The text of a file of the game (see getText).
	 */
	public String readText(String path) {
		return getText(path);
	}
}

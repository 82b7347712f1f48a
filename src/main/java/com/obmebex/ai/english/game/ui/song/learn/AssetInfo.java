/*
 * Declares the fixed table of images, Spine animations and the one bitmap font used by the
 * song-learning screen. Each entry is keyed by a name such as play, record or fairy, and the TYPE
 * string ties the table to UiSongLearnGame, whose getType returns it.
 */
package com.obmebex.ai.english.game.ui.song.learn;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	/**
	 * UiSongLearnGame.getType returns this value on every call, so it names the asset type of the
	 * whole screen.
	 */
	public static String TYPE = "ui.song.learn";

	public AssetInfo() {
		// Arguments run name, kind (IMAGE, SPINE or BITMAP), source path, two position strings and
		// a description; the button images all come from paths under static.txt, while
		// progress_bar, highlight and hint point at shared Spine files elsewhere.
		data = new JadeAssetInfo[] {
				new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c", ""),
				new JadeAssetInfo("music_note", "SPINE", "bg_note.skel", "600c", "300c", "飞散的音符"),
				new JadeAssetInfo("frame", "IMAGE", "static.txt/frame", "600c", "300c", "儿歌动画外框"),
				new JadeAssetInfo("play", "IMAGE", "static.txt/btn_replay", "600c", "300c", ""),
				new JadeAssetInfo("previous", "IMAGE", "static.txt/btn_previous", "100.0c", "296c", ""),
				new JadeAssetInfo("next", "IMAGE", "static.txt/btn_next", "1100c", "296c", ""),
				new JadeAssetInfo("record", "IMAGE", "static.txt/btn_record", "600c", "725c", ""),
				new JadeAssetInfo("listen", "IMAGE", "static.txt/btn_listen", "800c", "725c", ""),
				new JadeAssetInfo("progress_bar", "SPINE", "aienglish/game/spine/shared/function/progress_bar.skel", "600c", "625c", "录音进度条"),
				new JadeAssetInfo("preview", "IMAGE", "static.txt/btn_review", "-1", "-1", "合成按键"),

				new JadeAssetInfo("font_preview", "BITMAP", "font_preview.fnt", "", "", "合成字体"),

				new JadeAssetInfo("dot", "SPINE", "", "", "", "拍手"),
				new JadeAssetInfo("highlight", "SPINE", "aienglish/spine/highlight_1.skel", "", "", "引导光线"),
				new JadeAssetInfo("hint", "SPINE", "aienglish/spine/hint.skel", "", "", "引导手指"),
				new JadeAssetInfo("fairy", "SPINE", "", "", "", "引导小精灵"),
				new JadeAssetInfo("fairy_vfx", "SPINE", "", "", "", "引导动效")
		};
	}
}

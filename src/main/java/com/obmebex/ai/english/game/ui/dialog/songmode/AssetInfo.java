package com.obmebex.ai.english.game.ui.dialog.songmode;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "ui.dialog.songmode";

	public AssetInfo() {
		super();

		data = new JadeAssetInfo[] {
				new JadeAssetInfo("panel", "IMAGE", "", "601.5c", "425.5c"),
				new JadeAssetInfo("listen", "LIST", "", "-1", "-1"),
				new JadeAssetInfo("play", "LIST", "", "-1", "-1"),
				new JadeAssetInfo("learn", "LIST", "", "-1", "-1"),
				new JadeAssetInfo("recording", "LIST", "", "-1", "-1"),
				new JadeAssetInfo("close", "IMAGE", "", "846.5c", "153.0c"),
				new JadeAssetInfo("highlight", "SPINE", "aienglish/spine/highlight_1.skel", "", ""),
				new JadeAssetInfo("hint", "SPINE", "aienglish/spine/hint.skel", "", "")
		};
	}
}

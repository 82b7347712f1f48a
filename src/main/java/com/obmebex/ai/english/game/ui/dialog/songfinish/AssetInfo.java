/*
 * Lists the song-finish dialog's two image assets, back and restart, which the world finds by
 * name; the game's getType returns TYPE.
 */
package com.obmebex.ai.english.game.ui.dialog.songfinish;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "ui.dialog.songfinish";

	public AssetInfo() {
		super();

		data = new JadeAssetInfo[] {
			new JadeAssetInfo("back", "IMAGE", "static.txt/back", "500c", "400c"),
			new JadeAssetInfo("restart", "IMAGE", "static.txt/restart", "700c", "400c")
		};
	}
}

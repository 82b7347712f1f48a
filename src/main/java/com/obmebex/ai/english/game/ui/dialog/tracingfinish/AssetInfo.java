/*
 * Lists the single asset of the tracing-finish dialog: a Spine button named btn_back placed at
 * 600c, 400c.
 */
package com.obmebex.ai.english.game.ui.dialog.tracingfinish;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
	public static String TYPE = "ui.dialog.tracingfinish";
	public AssetInfo() {
		data = new JadeAssetInfo[]{
				new JadeAssetInfo("btn_back","SPINE","","600c","400c"),
		};
	}
}

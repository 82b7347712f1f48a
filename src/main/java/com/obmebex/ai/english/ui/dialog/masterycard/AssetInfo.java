/*
 * Asset list of the mastery card dialog: the card with its slot and the places of the English and
 * Chinese words, the lighting and the transition that brings the card in, the close button, and
 * the animal of the word (a Spine skeleton by the word's name in the shared animal folder).
 */
package com.obmebex.ai.english.ui.dialog.masterycard;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

	public static String TYPE = "ui.dialog.masterycard";

	public AssetInfo() {
		this.data = new JadeAssetInfo[] {
			new JadeAssetInfo("lighting", "SPINE", "", "600.0c", "400.0c"),
			new JadeAssetInfo("card", "IMAGE", "", "600.0c", "400.0c"),
			new JadeAssetInfo("slot", "IMAGE", "", "600.0c", "330.0c"),
			new JadeAssetInfo("word_en", "IMAGE", "", "600.0c", "540.0c"),
			new JadeAssetInfo("word_zh", "IMAGE", "", "600.0c", "590.0c"),
			new JadeAssetInfo("animal", "SPINE", "", "600.0c", "330.0c"),
			new JadeAssetInfo("transition", "SPINE", "", "600.0c", "400.0c"),
			new JadeAssetInfo("close", "IMAGE", "", "850.0c", "180.0c"),
		};
	}
}

/*
 * Extends the base UI asset list for the home screen. For the "BASP" and "TMSP" channels it adds a
 * "logo" image that UiHomeWorld can attach to the scene animation.
 */
package com.obmebex.ai.english.game.ui.home;

import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

/**
 * "游戏主界面"游戏资源信息。
 */
public class UiHomeAsset extends BaseAiEnglishUiAsset {

    public UiHomeAsset(JadeGame<?, ?> game) {
        super(game);
    }

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		// Appends to the base list, so base assets keep their order ahead of the logo.
		List<JadeAssetInfo> assetInfos = super.getAssetInfos();
		// Any other channel gets no logo entry, and UiHomeWorld.attachLogo then finds no region
		// and skips the attachment.
		if (DebugConfig.channel.equals("BASP")
				|| DebugConfig.channel.equals("TMSP")) {
			assetInfos.add(new JadeAssetInfo("logo", "IMAGE", "logo.png", "", ""));
		}
		return assetInfos;
	}
}

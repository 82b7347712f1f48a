/*
 * Lists what the permission dialog loads under TYPE: the panel and confirm images, placed by their
 * coordinate strings, and the click_2 sound.
 */
package com.obmebex.ai.english.game.ui.dialog.permission;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 资源描述
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.permission";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[] {
                // 板子
                new JadeAssetInfo("panel", "IMAGE", "panel.png", "600c", "400c"),
                new JadeAssetInfo("confirm", "IMAGE", "confirm.png", "600c", "650c"),

                // 音效
                new JadeAssetInfo("click_2", "SOUND", "/sfx/click_2.mp3", "", "")
        };
    }

}

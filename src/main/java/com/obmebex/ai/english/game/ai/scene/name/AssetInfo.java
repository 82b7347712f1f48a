/*
 * The assets of the name choice (ai.scene.name): the button that carries a name, the font of the
 * names and the click sound.
 */
package com.obmebex.ai.english.game.ai.scene.name;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ai.scene.name";

    public AssetInfo() {
        this.data = new JadeAssetInfo[]{
                new JadeAssetInfo("button", "IMAGE", "static.txt/button", "", ""),
                new JadeAssetInfo("font", "FONT", "//shared/font/helvetical.ttf", "", ""),
                new JadeAssetInfo("sound_click", "SOUND", "click2.mp3", "", "")
        };
    }
}

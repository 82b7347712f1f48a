/*
 * Asset table of the guess-the-tail game: the stage and the curtain that hides the animal whose
 * tail peeks out, and the sounds of the curtain.
 */
package com.obmebex.ai.english.game.theater.guess.tail;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "theater.guess.tail";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("curtain", "IMAGE", "curtain.png", "600c", "250c"),
                new JadeAssetInfo("curtain_open", "SOUND", "curtain_open.mp3", "", "")
        };
    }
}

/*
 * The robot of the speaking game: its cloud slot (pic_cloud) carries the effect of the word
 * asked for, its lamp slots light up.
 */
package com.obmebex.ai.english.game.word.select.robot;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "word.select.robot";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("robot", "SPINE", "robot.skel", "600c", "450c"),
        };
    }
}

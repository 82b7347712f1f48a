/*
 * Asset table of the speaking balloon game: the scene, the one-word and two-word balloons, the star
 * shot at a balloon, and the sounds of the star, the bursts and the stamp.
 */
package com.obmebex.ai.english.game.object.speak.balloon;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.speak.balloon";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("balloon_one", "SPINE", "balloon_one.skel", "", ""),
                new JadeAssetInfo("balloon_two", "SPINE", "balloon_two.skel", "", ""),
                new JadeAssetInfo("star_shoot", "SPINE", "star_shoot.skel", "", ""),
                new JadeAssetInfo("star", "SOUND", "star.mp3", "", ""),
                new JadeAssetInfo("balloon_pop1", "SOUND", "balloon_pop1.mp3", "", ""),
                new JadeAssetInfo("balloon_pop2", "SOUND", "balloon_pop2.mp3", "", ""),
                new JadeAssetInfo("balloon_pop3", "SOUND", "balloon_pop3.mp3", "", ""),
                new JadeAssetInfo("stamp_1", "SOUND", "stamp_1.mp3", "", ""),
        };
    }
}

/*
 * The assets of the gender choice of registration (lesson.scene.gender): the boy and the girl
 * that the child taps, which the registration scene preloads, and the click sound.
 */
package com.obmebex.ai.english.game.lesson.scene.gender;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "lesson.scene.gender";

    public AssetInfo() {
        this.data = new JadeAssetInfo[]{
                new JadeAssetInfo("boy", "SPINE", "boy.skel", "400c", "420c"),
                new JadeAssetInfo("girl", "SPINE", "girl.skel", "800c", "420c"),
                new JadeAssetInfo("sound_click", "SOUND", "click2.mp3", "", "")
        };
    }
}

/*
 * Asset table of the high-five module under the key lesson.scene.highfive: the wave the child taps,
 * the star burst at the tap, the high-five sound and the teacher's three answers.
 */
package com.obmebex.ai.english.game.lesson.scene.highfive;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "lesson.scene.highfive";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("wave", "SPINE", "wave.skel", "", ""),
                new JadeAssetInfo("star", "SPINE", "star.skel", "", ""),
                new JadeAssetInfo("hifive2", "SOUND", "/sfx/hifive2.mp3", "", ""),
                new JadeAssetInfo("v_hi_five_1", "SOUND", "v_hi_five_1.mp3", "", ""),
                new JadeAssetInfo("v_hi_five_2", "SOUND", "v_hi_five_2.mp3", "", ""),
                new JadeAssetInfo("v_hi_five_3", "SOUND", "v_hi_five_3.mp3", "", ""),
        };
    }
}

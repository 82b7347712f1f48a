/*
 * Asset table of the story module under the key lesson.scene.story: the sound that opens every
 * story and the story music. The story's scene animations come from the table of its story name.
 */
package com.obmebex.ai.english.game.lesson.scene.story;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "lesson.scene.story";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("gems", "SOUND", "/sfx/gems.mp3", "", ""),
                new JadeAssetInfo("bgm", "MUSIC", "/sound/game/bgm/bgm_1.mp3", "", ""),
        };
    }
}

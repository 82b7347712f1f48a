/*
 * Asset table of the main lesson scene: the scene's foreground, whose idle animations the world
 * loops behind the teacher. The teacher, the registration extras and the music are listed by
 * LessonSceneMainAsset in code.
 */
package com.obmebex.ai.english.game.lesson.scene.main;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "lesson.scene.main";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene_fg", "SPINE", "scene_fg.skel", "600c", "400c"),
        };
    }
}

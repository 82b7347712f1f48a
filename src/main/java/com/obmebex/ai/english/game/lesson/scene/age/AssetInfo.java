/*
 * Declares the assets the age scene loads under the type key lesson.scene.age. They are two
 * positioned Spine animations, click and slide sound effects, enabled and disabled button images,
 * and the white and yellow bitmap fonts that the age world passes to its button group.
 */
package com.obmebex.ai.english.game.lesson.scene.age;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * LessonSceneAgeWorld's game selects this table by returning this key from getAssetType.
     */
    public static String TYPE = "lesson.scene.age";

    public AssetInfo() {
        // The font names white_font and yellow_font must match the lookups in
        // LessonSceneAgeWorld.initEntities. The two font entries use the shorter constructor,
        // which takes no position.
        this.data = new JadeAssetInfo[]{
                new JadeAssetInfo("board", "SPINE", "", "600c", "400c"),
                new JadeAssetInfo("button", "SPINE", "", "706.5c", "703c"),
                new JadeAssetInfo("button_pop_up2", "SOUND", "button_pop_up2.mp3", "", ""),
                new JadeAssetInfo("sound_click", "SOUND", "click2.mp3", "", ""),
                new JadeAssetInfo("done", "SOUND", "done.mp3", "", ""),
                new JadeAssetInfo("object_slide_in", "SOUND", "object_slide_in.mp3", "", ""),
                new JadeAssetInfo("object_slide_in2", "SOUND", "object_slide_in2.mp3", "", ""),
                new JadeAssetInfo("object_slide_in3", "SOUND", "object_slide_in3.mp3", "", ""),
                new JadeAssetInfo("object_slide_out", "SOUND", "object_slide_out.mp3", "", ""),

                new JadeAssetInfo("button_enable", "IMAGE", "static.txt/button_enable", "", ""),
                new JadeAssetInfo("button_disable", "IMAGE", "static.txt/button_disable", "", ""),

                new JadeAssetInfo("white_font", "BITMAP", "shared/font/age_white.fnt"),
                new JadeAssetInfo("yellow_font", "BITMAP", "shared/font/age_yellow.fnt")
        };
    }

}

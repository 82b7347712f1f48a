/*
 * Builds the shared resource table for the vocabulary gallery screen: background music, the scene
 * and its stage, the return button, the eggs, the helper character, a font, effects and a shader.
 * The constructor fills the inherited data array with JadeAssetInfo entries. Each entry gives a
 * key, a kind, a path, two placement strings and a final option string. The six category tables in
 * this package (animal, fruit, home, meal, occupation, school) use the same form and add only
 * their own stage images and effects.
 */
package com.obmebex.ai.english.game.ui.gallery.vocabulary;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 部件
 *
 * 所有资源
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * All seven tables in this package assign this same string, so a change here leaves this table
     * with a different value from the others unless they change too.
     */
    public static String TYPE = "ui.gallery.vocabulary";

    /**
     * The array is rebuilt for every new instance. Most entries leave both placement fields empty.
     * "scene", "scene_fg" and "back" carry placement strings such as "600c" and "!70.0c", which
     * are passed on exactly as written.
     */
    public AssetInfo() {
        // None of the keys here appear in the category tables. The last field lists animation
        // names where one is given, either single ("idle"), comma-separated ("idle,effect") or as
        // ranges ("audience_in_1-3"). The POSITION entry "offset_stage" has an empty path and only
        // the two values "!0" and "!129".
        data = new JadeAssetInfo[]{
                // 背景音
                new JadeAssetInfo("bgm", "MUSIC", "aienglish/sound/game/bgm/bgm_88.mp3", "", "", ""),

                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c", ""),
                new JadeAssetInfo("scene_fg", "SPINE", "scene_fg.skel", "600c", "400c", "idle"),

                new JadeAssetInfo("back", "SPINE", "aienglish/ui/base/return.skel", "!70.0c", "!61.5c", ""),
                new JadeAssetInfo("cancel", "IMAGE", "static.txt/cancel", "", "", ""),
                new JadeAssetInfo("text_box", "IMAGE", "static.txt/text_box", "", "", ""),     // 文字框
                new JadeAssetInfo("arrow", "SPINE", "arrow.skel", "", "", "idle,effect"),

                // 舞台

                new JadeAssetInfo("board", "SPINE", "stage_board.skel", "", "", ""),
                new JadeAssetInfo("audience", "SPINE", "audience.skel", "", "", "audience_in_1-3,audience_idle_1-3"),

                // 花蛋
                new JadeAssetInfo("egg_1", "SPINE", "stage_egg1.skel", "", "", ""),
                new JadeAssetInfo("egg_2", "SPINE", "stage_egg2.skel", "", "", ""),
                new JadeAssetInfo("egg_3", "SPINE", "stage_egg3.skel", "", "", ""),
                new JadeAssetInfo("egg_4", "SPINE", "stage_egg4.skel", "", "", ""),
                new JadeAssetInfo("egg_5", "SPINE", "stage_egg5.skel", "", "", ""),
                new JadeAssetInfo("egg_6", "SPINE", "stage_egg6.skel", "", "", ""),
                new JadeAssetInfo("egg_7", "SPINE", "stage_egg7.skel", "", "", ""),
                new JadeAssetInfo("egg_8", "SPINE", "stage_egg8.skel", "", "", ""),
                new JadeAssetInfo("egg_9", "SPINE", "stage_egg9.skel", "", "", ""),
                new JadeAssetInfo("egg_10", "SPINE", "stage_egg10.skel", "", "", ""),

                new JadeAssetInfo("stage", "IMAGE", "stage.png", "", "", ""),

                new JadeAssetInfo("offset_stage", "POSITION", "", "!0", "!129", ""),

                // ================================================================= 标准功能

                // 交互引导对象
                new JadeAssetInfo("yangyang_helper", "SPINE", "aienglish/ui/course/base/yangyang.skel", "", "", ""),

                new JadeAssetInfo("font_lyric", "BITMAP", "font_lyric.fnt", "", "", ""),

                // 泡泡
                new JadeAssetInfo("vfx_bubble", "SPINE", "vfx_bubble.skel", "", "", ""),

                // 星星特效
                new JadeAssetInfo("vfx_star", "SPINE", "aienglish/spine/star.skel", "", "", ""),

                // 着色器
                new JadeAssetInfo("font_shader", "SHADER", "aienglish/shader/distance_field.frag", "", "", ""),


        };
    }
}

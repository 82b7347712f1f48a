/*
 * Declares the asset table for the course screen. The constructor fills the inherited data array
 * with one JadeAssetInfo per asset. TYPE is the key that UiCourseGame returns from getAssetType to
 * select this table. Each row gives a key, a kind (IMAGE, SPINE, SOUND, MUSIC, LIST, FILE or
 * BITMAP), a path and two further strings, and other code looks assets up by that key.
 */
package com.obmebex.ai.english.ui.course;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Holds no state beyond the inherited data array, which is built entirely in the constructor.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Public and not final, so it can be reassigned; UiCourseGame.getAssetType reads it on every
     * call, so reassigning it changes the type that game reports.
     */
    public static String TYPE = "ui.course";

    /**
     * 创建新的Asset信息
     */
    public AssetInfo() {
        // Keys must stay as written because lookups go by key. For example, YangYangHelperEntity
        // asks the asset for the spine yangyang_helper, which this table maps to
        // aienglish/ui/course/base/yangyang.skel. Paths come in several forms: most are bare file
        // names, click begins with a slash, bgm and yangyang_helper carry a module path, and many
        // rows leave the path empty. The four select_ rows are of kind LIST, the three font rows
        // are of kind BITMAP, and subscribe and subscribe_lock are of kind FILE even though they
        // name png files.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("star", "SPINE", "", "600c", "400c"),
                new JadeAssetInfo("moon", "SPINE", "", "600c", "400c"),
                new JadeAssetInfo("tree", "SPINE", "", "600c", "400c"),
                new JadeAssetInfo("house", "SPINE", "", "600c", "400c"),
                new JadeAssetInfo("streetlight", "SPINE", "", "600c", "400c"),
                new JadeAssetInfo("yangyang_helper", "SPINE", "aienglish/ui/course/base/yangyang.skel", "", ""),
                new JadeAssetInfo("board", "IMAGE", "", "", ""),
                new JadeAssetInfo("day_panel", "IMAGE", "", "", ""),
                new JadeAssetInfo("download", "IMAGE", "", "", ""),
                new JadeAssetInfo("lock", "IMAGE", "", "", ""),
                new JadeAssetInfo("finish", "IMAGE", "", "", ""),
                new JadeAssetInfo("dim", "IMAGE", "", "", ""),
                new JadeAssetInfo("open", "SOUND", "open_ui.mp3", "", ""),
                new JadeAssetInfo("drag", "SOUND", "drag_ui.mp3", "", ""),
                new JadeAssetInfo("click", "SOUND", "/sfx/click_4.mp3", "", ""),
                new JadeAssetInfo("click_2", "SOUND", "click_ui_2.mp3", "", ""),
                new JadeAssetInfo("lead_learn_previous", "MUSIC", "lead_learn_previous.mp3", "", ""),
                new JadeAssetInfo("lead_test_previous", "MUSIC", "lead_test_previous.mp3", "", ""),
                new JadeAssetInfo("lead_purchase", "MUSIC", "lead_purchase.mp3", "", ""),
                new JadeAssetInfo("lead_learn_tomorrow", "MUSIC", "lead_learn_tomorrow.mp3", "", ""),
                new JadeAssetInfo("select_vocabulary", "LIST", "", "368.5c", "66c"),
                new JadeAssetInfo("select_drawbook", "LIST", "", "603.5c", "66c"),
                new JadeAssetInfo("select_yangyang", "LIST", "", "838.5c", "66c"),
                new JadeAssetInfo("select_test", "LIST", "", "1073.5c", "66c"),
                new JadeAssetInfo("book", "SPINE", "", "", ""),
                new JadeAssetInfo("guide1", "IMAGE", "", "778.5c", "239.5c"),
                new JadeAssetInfo("guide2", "IMAGE", "", "395c", "239.5c"),
                new JadeAssetInfo("guide3", "IMAGE", "", "503.5c", "239.5c"),
                new JadeAssetInfo("lead_guide1", "MUSIC", "lead_guide1.mp3", "", ""),
                new JadeAssetInfo("lead_guide2", "MUSIC", "lead_guide2.mp3", "", ""),
                new JadeAssetInfo("lead_guide3", "MUSIC", "lead_guide3.mp3", "", ""),
                new JadeAssetInfo("intro", "IMAGE", "intro.png", "", ""),
                new JadeAssetInfo("placeholder", "IMAGE", "placeholder.png", "", ""),
                new JadeAssetInfo("crown", "IMAGE", "", "", ""),
                new JadeAssetInfo("progress_bar", "IMAGE", "", "", ""),
                new JadeAssetInfo("progress_container", "IMAGE", "", "", ""),
                new JadeAssetInfo("test_mask", "IMAGE", "test_mask.png", "", ""),
                new JadeAssetInfo("test_circle", "IMAGE", "test_circle.png", "", ""),
                new JadeAssetInfo("spine_ribbon", "SPINE", "ribbon.skel", "", ""),
                new JadeAssetInfo("shop_center", "IMAGE", "", "180c", "66c"),
                new JadeAssetInfo("subscribe_lock", "FILE", "subscribe_lock.png", "", ""),
                new JadeAssetInfo("subscribe", "FILE", "subscribe.png", "", ""),
                new JadeAssetInfo("bgm", "MUSIC", "aienglish/sound/game/bgm/bgm_71.mp3", "", ""),
                new JadeAssetInfo("category_progress_font", "BITMAP", "category_progress.font", "" ,""),
                new JadeAssetInfo("lesson_progress_font", "BITMAP", "lesson_progress.font", "" ,""),
                new JadeAssetInfo("quiz_score_font", "BITMAP", "quiz_score.font", "" ,""),
                new JadeAssetInfo("back", "SPINE", "", "65c", "66c"),
        };
    }
}

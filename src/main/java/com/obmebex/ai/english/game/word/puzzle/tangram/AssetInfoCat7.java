/*
 * Declares the largest cat table, picked when WordPuzzleTangramAsset gets "cat" and "7". It holds
 * scene_blackboard_7.skel, eight select and eight display images (a to h), the shared finish and
 * word entries, and eight tv_pos POSITION entries that have no path. It is the only Cat table with
 * tv_pos entries, which TangramDragScene reads on TV launches to build focus targets and snap
 * rectangles. There are 33 entries in all.
 */
package com.obmebex.ai.english.game.word.puzzle.tangram;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoCat7 extends JadeAssetInfo {

    /**
     * This is the same string as in the other Cat tables.
     */
    public static String TYPE = "word.puzzle.tangram";

    public AssetInfoCat7() {
        super();
        
        // Filled after super() so this array replaces the data field. TangramDragScene uses the
        // tv_pos entities only when their count equals its piece count, so the eight tv_pos
        // entries line up with the eight select keys. It picks a piece's tv_pos by its index
        // property plus one, so tv_pos1 serves index 0.
        this.data = new JadeAssetInfo[] 
        {
            new JadeAssetInfo("scene_blackboard", "SPINE", "scene_blackboard_7.skel", "595c", "253c"),

            // entities
            new JadeAssetInfo("select_a", "IMAGE", "{0}_{1}.txt/select_a", "", ""),
            new JadeAssetInfo("select_b", "IMAGE", "{0}_{1}.txt/select_b", "", ""),
            new JadeAssetInfo("select_c", "IMAGE", "{0}_{1}.txt/select_c", "", ""),
            new JadeAssetInfo("select_d", "IMAGE", "{0}_{1}.txt/select_d", "", ""),
            new JadeAssetInfo("select_e", "IMAGE", "{0}_{1}.txt/select_e", "", ""),
            new JadeAssetInfo("select_f", "IMAGE", "{0}_{1}.txt/select_f", "", ""),
            new JadeAssetInfo("select_g", "IMAGE", "{0}_{1}.txt/select_g", "", ""),
            new JadeAssetInfo("select_h", "IMAGE", "{0}_{1}.txt/select_h", "", ""),

            new JadeAssetInfo("display_a", "IMAGE", "{0}_{1}.txt/display_a", "758.5c", "453.0c"),
            new JadeAssetInfo("display_b", "IMAGE", "{0}_{1}.txt/display_b", "513.0c", "453.5c"),
            new JadeAssetInfo("display_c", "IMAGE", "{0}_{1}.txt/display_c", "758.5c", "373.0c"),
            new JadeAssetInfo("display_d", "IMAGE", "{0}_{1}.txt/display_d", "593.0c", "292.0c"),
            new JadeAssetInfo("display_e", "IMAGE", "{0}_{1}.txt/display_e", "429.5c", "372.5c"),
            new JadeAssetInfo("display_f", "IMAGE", "{0}_{1}.txt/display_f", "757.5c", "127.5c"),
            new JadeAssetInfo("display_g", "IMAGE", "{0}_{1}.txt/display_g", "674.5c", "128.0c"),
            new JadeAssetInfo("display_h", "IMAGE", "{0}_{1}.txt/display_h", "512.0c", "208.5c"),
            new JadeAssetInfo("finish_bg", "IMAGE", "{0}_{1}.txt/finish_bg", "595c", "289c"),

            new JadeAssetInfo("finish", "SPINE", "finish_{0}.skel", "600c", "400c"),
            new JadeAssetInfo("finish_scale", "VALUE", "1", "", ""),

            // sound
            new JadeAssetInfo("sfx_finish_bg", "MUSIC", "sfx_finish_{0}_bg.mp3", "", ""),
            new JadeAssetInfo("sfx_finish_fg", "MUSIC", "sfx_finish_{0}_fg.mp3", "", ""),

            // tv position
            new JadeAssetInfo("tv_pos1", "POSITION", "", "728.5c", "483.5c"),
            new JadeAssetInfo("tv_pos2", "POSITION", "", "558.5c", "483.5c"),
            new JadeAssetInfo("tv_pos3", "POSITION", "", "758.5c", "323.5c"),
            new JadeAssetInfo("tv_pos4", "POSITION", "", "594.5c", "292.5c"),
            new JadeAssetInfo("tv_pos5", "POSITION", "", "433.5c", "360.5c"),
            new JadeAssetInfo("tv_pos6", "POSITION", "", "788.5c", "91.5c"),
            new JadeAssetInfo("tv_pos7", "POSITION", "", "677.5c", "148.5c"),
            new JadeAssetInfo("tv_pos8", "POSITION", "", "457.5c", "148.5c"),

            new JadeAssetInfo("word", "SPINE", "word_{0}.skel", "", ""),
            new JadeAssetInfo("sfx_word", "MUSIC", "sfx_word_{0}.mp3", "", ""),
            new JadeAssetInfo("v_word", "MUSIC", "/voice/word/phonics/{0}.mp3", "", ""),
        };
    }

}

/*
 * Declares the asset table for the five-piece cat tangram. It follows the three-piece table but
 * adds select_a to select_e and display_a to display_e, each display with its own position, and
 * uses scene_blackboard_5.skel. WordPuzzleTangramAsset appends these 19 entries when its arguments
 * are "cat" and "5".
 */
package com.obmebex.ai.english.game.word.puzzle.tangram;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoCat5 extends JadeAssetInfo {

    /**
     * This is the same string as in the other Cat tables, so all three report one type.
     */
    public static String TYPE = "word.puzzle.tangram";

    public AssetInfoCat5() {
        super();
        
        // Filled after super() so this array replaces the data field. Select and display keys run
        // in step, a to e here. The blackboard, finish and word keys match the other tables, so
        // the world code reads the same names whichever table was chosen.
        this.data = new JadeAssetInfo[] 
        {
            new JadeAssetInfo("scene_blackboard", "SPINE", "scene_blackboard_5.skel", "595c", "253c"),

            // entities
            new JadeAssetInfo("select_a", "IMAGE", "{0}_{1}.txt/select_a", "", ""),
            new JadeAssetInfo("select_b", "IMAGE", "{0}_{1}.txt/select_b", "", ""),
            new JadeAssetInfo("select_c", "IMAGE", "{0}_{1}.txt/select_c", "", ""),
            new JadeAssetInfo("select_d", "IMAGE", "{0}_{1}.txt/select_d", "", ""),
            new JadeAssetInfo("select_e", "IMAGE", "{0}_{1}.txt/select_e", "", ""),

            new JadeAssetInfo("display_a", "IMAGE", "{0}_{1}.txt/display_a", "717.5c", "289.0c"),
            new JadeAssetInfo("display_b", "IMAGE", "{0}_{1}.txt/display_b", "479.0c", "167.5c"),
            new JadeAssetInfo("display_c", "IMAGE", "{0}_{1}.txt/display_c", "595.0c", "167.0c"),
            new JadeAssetInfo("display_d", "IMAGE", "{0}_{1}.txt/display_d", "717.5c", "413.0c"),
            new JadeAssetInfo("display_e", "IMAGE", "{0}_{1}.txt/display_e", "471.5c", "412.5c"),
            new JadeAssetInfo("finish_bg", "IMAGE", "{0}_{1}.txt/finish_bg", "595c", "289c"),

            new JadeAssetInfo("finish", "SPINE", "finish_{0}.skel", "600c", "400c"),
            new JadeAssetInfo("finish_scale", "VALUE", "1", "", ""),

            // sound
            new JadeAssetInfo("sfx_finish_bg", "MUSIC", "sfx_finish_{0}_bg.mp3", "", ""),
            new JadeAssetInfo("sfx_finish_fg", "MUSIC", "sfx_finish_{0}_fg.mp3", "", ""),

            new JadeAssetInfo("word", "SPINE", "word_{0}.skel", "", ""),
            new JadeAssetInfo("sfx_word", "MUSIC", "sfx_word_{0}.mp3", "", ""),
            new JadeAssetInfo("v_word", "MUSIC", "/voice/word/phonics/{0}.mp3", "", ""),
        };
    }

}

/*
 * Declares the asset table for the cat tangram with three pieces: a blackboard Spine scene, three
 * select and three display images under one templated {0}_{1}.txt path, a finish background, a
 * finish Spine with its scale value, and the finish and word sounds. WordPuzzleTangramAsset
 * appends this table only when its arguments are "cat" and "3".
 */
package com.obmebex.ai.english.game.word.puzzle.tangram;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoCat3 extends JadeAssetInfo {

    public static String TYPE = "word.puzzle.tangram";

    public AssetInfoCat3() {
        super();
        
        // Assigned after super() so this array replaces the data field. Each entry passes a key, a
        // kind (SPINE, IMAGE, VALUE or MUSIC), a templated path and two position strings.
        // WordPuzzleTangramWorld looks up keys such as scene_blackboard, word and sfx_finish_bg.
        this.data = new JadeAssetInfo[] 
        {
            new JadeAssetInfo("scene_blackboard", "SPINE", "scene_blackboard_3.skel", "595c", "253c"),

            // entities
            new JadeAssetInfo("select_a", "IMAGE", "{0}_{1}.txt/select_a", "", ""),
            new JadeAssetInfo("select_b", "IMAGE", "{0}_{1}.txt/select_b", "", ""),
            new JadeAssetInfo("select_c", "IMAGE", "{0}_{1}.txt/select_c", "", ""),

            new JadeAssetInfo("display_a", "IMAGE", "{0}_{1}.txt/display_a", "595.0c", "289.0c"),
            new JadeAssetInfo("display_b", "IMAGE", "{0}_{1}.txt/display_b", "710.0c", "288.5c"),
            new JadeAssetInfo("display_c", "IMAGE", "{0}_{1}.txt/display_c", "594.5c", "173.5c"),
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

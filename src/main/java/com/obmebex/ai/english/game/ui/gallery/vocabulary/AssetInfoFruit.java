/*
 * Lists the extra resources for the fruit category: two stage images and twenty-seven effect
 * animations. The constructor builds them into the inherited data array in the same six-field form
 * as the base table. Unlike the animal, home, meal, occupation and school tables, no effect here
 * has "lazy_loading" in its last field. Every option string is empty, as are all the placement
 * strings.
 */
package com.obmebex.ai.english.game.ui.gallery.vocabulary;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 部件
 */
public class AssetInfoFruit extends JadeAssetInfo {

    /**
     * Holds the same value as the base table and the other category tables.
     */
    public static String TYPE = "ui.gallery.vocabulary";

    /**
     * Neither fruit stage has a POSITION entry of its own, unlike the elephant stage in the animal
     * table. Stage placement therefore comes only from whatever other entries exist, such as the
     * base "offset_stage".
     */
    public AssetInfoFruit() {
        // Stage paths start with the token "{0}" while effect paths are bare ".skel" names that
        // match their keys. Some words have several numbered effects, each with its own key and
        // file, such as coconut with suffixes 3, 4 and 5. Both stage words, pineapple and plum,
        // also appear among the effects.
        data = new JadeAssetInfo[]{
                // 舞台
                new JadeAssetInfo("stage_pineapple", "IMAGE", "{0}.txt/stage_pineapple", "", "", ""),
                new JadeAssetInfo("stage_plum", "IMAGE", "{0}.txt/stage_plum", "", "", ""),

                // vfx
                new JadeAssetInfo("vfx_apricot3", "SPINE", "vfx_apricot3.skel", "", "", ""),
                new JadeAssetInfo("vfx_avocado5", "SPINE", "vfx_avocado5.skel", "", "", ""),
                new JadeAssetInfo("vfx_blueberry5", "SPINE", "vfx_blueberry5.skel", "", "", ""),
                new JadeAssetInfo("vfx_cantaloupe5", "SPINE", "vfx_cantaloupe5.skel", "", "", ""),
                new JadeAssetInfo("vfx_cherry2", "SPINE", "vfx_cherry2.skel", "", "", ""),
                new JadeAssetInfo("vfx_cherry5", "SPINE", "vfx_cherry5.skel", "", "", ""),
                new JadeAssetInfo("vfx_coconut3", "SPINE", "vfx_coconut3.skel", "", "", ""),
                new JadeAssetInfo("vfx_coconut4", "SPINE", "vfx_coconut4.skel", "", "", ""),
                new JadeAssetInfo("vfx_coconut5", "SPINE", "vfx_coconut5.skel", "", "", ""),
                new JadeAssetInfo("vfx_date5", "SPINE", "vfx_date5.skel", "", "", ""),
                new JadeAssetInfo("vfx_fig5", "SPINE", "vfx_fig5.skel", "", "", ""),
                new JadeAssetInfo("vfx_grapes3", "SPINE", "vfx_grapes3.skel", "", "", ""),
                new JadeAssetInfo("vfx_kiwi5", "SPINE", "vfx_kiwi5.skel", "", "", ""),
                new JadeAssetInfo("vfx_lychee4", "SPINE", "vfx_lychee4.skel", "", "", ""),
                new JadeAssetInfo("vfx_olive4", "SPINE", "vfx_olive4.skel", "", "", ""),
                new JadeAssetInfo("vfx_orange4", "SPINE", "vfx_orange4.skel", "", "", ""),
                new JadeAssetInfo("vfx_orange5", "SPINE", "vfx_orange5.skel", "", "", ""),
                new JadeAssetInfo("vfx_papaya3", "SPINE", "vfx_papaya3.skel", "", "", ""),
                new JadeAssetInfo("vfx_papaya5", "SPINE", "vfx_papaya5.skel", "", "", ""),
                new JadeAssetInfo("vfx_passion_fruit4", "SPINE", "vfx_passion_fruit4.skel", "", "", ""),
                new JadeAssetInfo("vfx_passion_fruit5", "SPINE", "vfx_passion_fruit5.skel", "", "", ""),
                new JadeAssetInfo("vfx_pear5", "SPINE", "vfx_pear5.skel", "", "", ""),
                new JadeAssetInfo("vfx_persimmon5", "SPINE", "vfx_persimmon5.skel", "", "", ""),
                new JadeAssetInfo("vfx_pineapple4", "SPINE", "vfx_pineapple4.skel", "", "", ""),
                new JadeAssetInfo("vfx_pineapple5", "SPINE", "vfx_pineapple5.skel", "", "", ""),
                new JadeAssetInfo("vfx_plum5", "SPINE", "vfx_plum5.skel", "", "", ""),
                new JadeAssetInfo("vfx_watermelon4", "SPINE", "vfx_watermelon4.skel", "", "", ""),
        };
    }
}

/*
 * Lists the extra resources for the home category: twenty effect animations and no stage images or
 * offsets. The constructor builds them into the inherited data array in the base table's six-field
 * form. Every entry is a SPINE file named after its key, with empty placement strings and
 * "lazy_loading" as its last field.
 */
package com.obmebex.ai.english.game.ui.gallery.vocabulary;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 部件
 */
public class AssetInfoHome extends JadeAssetInfo {

    /**
     * Holds the same value as the base table and the other category tables.
     */
    public static String TYPE = "ui.gallery.vocabulary";

    /**
     * The table holds effects only, so this category adds no "stage_" or "offset_" key of its own.
     */
    public AssetInfoHome() {
        // Entries such as "vfx_door2" and "vfx_door5" are separate keys with separate files. Each
        // key matches its file name apart from the ".skel" suffix, so keep both in step when
        // renaming an entry.
        data = new JadeAssetInfo[]{
                // vfx
                new JadeAssetInfo("vfx_bed2", "SPINE", "vfx_bed2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_bookshelf5", "SPINE", "vfx_bookshelf5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_clock4", "SPINE", "vfx_clock4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_door2", "SPINE", "vfx_door2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_door5", "SPINE", "vfx_door5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_dresser2", "SPINE", "vfx_dresser2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_fork3", "SPINE", "vfx_fork3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_knife2", "SPINE", "vfx_knife2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_microwave3", "SPINE", "vfx_microwave3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_mirror4", "SPINE", "vfx_mirror4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_picture2", "SPINE", "vfx_picture2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_pillow3", "SPINE", "vfx_pillow3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_refrigerator2", "SPINE", "vfx_refrigerator2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_slippers3", "SPINE", "vfx_slippers3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_soap1", "SPINE", "vfx_soap1.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_spoon1", "SPINE", "vfx_spoon1.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_toilet3", "SPINE", "vfx_toilet3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_toothbrush2", "SPINE", "vfx_toothbrush2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_toothpaste2", "SPINE", "vfx_toothpaste2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_washing_machine4", "SPINE", "vfx_washing_machine4.skel", "", "", "lazy_loading"),
        };
    }
}

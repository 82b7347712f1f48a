/*
 * Lists the extra resources for the school category: one stage image and twenty-four effect
 * animations. They are built into the inherited data array in the base table's six-field form.
 * Every effect is a SPINE file named after its key, with empty placement strings and
 * "lazy_loading" as its last field, as in every category table except fruit.
 */
package com.obmebex.ai.english.game.ui.gallery.vocabulary;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 部件
 */
public class AssetInfoSchool extends JadeAssetInfo {

    /**
     * Holds the same value as the base table and the other category tables.
     */
    public static String TYPE = "ui.gallery.vocabulary";

    /**
     * The one stage word, paper_clip, also has an effect, "vfx_paper_clip5". No POSITION entry is
     * defined, so the only stage offset comes from entries outside this table.
     */
    public AssetInfoSchool() {
        // Multi-word names keep their underscores in both the key and the file name, as in
        // "school_bus" and "paper_clip". The stage path starts with the token "{0}". Scissors,
        // printer and chalk each have two numbered effects, and each is a separate key and file.
        data = new JadeAssetInfo[]{
                // 舞台
                new JadeAssetInfo("stage_paper_clip", "IMAGE", "{0}.txt/stage_paper_clip", "", "", ""),

                // vfx
                new JadeAssetInfo("vfx_crayon2", "SPINE", "vfx_crayon2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_pencil4", "SPINE", "vfx_pencil4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_scissors2", "SPINE", "vfx_scissors2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_scissors4", "SPINE", "vfx_scissors4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_school_bus3", "SPINE", "vfx_school_bus3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_toys3", "SPINE", "vfx_toys3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_printer3", "SPINE", "vfx_printer3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_printer5", "SPINE", "vfx_printer5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_stapler6", "SPINE", "vfx_stapler6.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_brush4", "SPINE", "vfx_brush4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_ruler2", "SPINE", "vfx_ruler2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_paper3", "SPINE", "vfx_paper3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_eraser2", "SPINE", "vfx_eraser2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_chalk2", "SPINE", "vfx_chalk2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_chalk3", "SPINE", "vfx_chalk3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_computer2", "SPINE", "vfx_computer2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_classroom6", "SPINE", "vfx_classroom6.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_table4", "SPINE", "vfx_table4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_pin2", "SPINE", "vfx_pin2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_notebook2", "SPINE", "vfx_notebook2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_glue2", "SPINE", "vfx_glue2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_desk4", "SPINE", "vfx_desk4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_paper_clip5", "SPINE", "vfx_paper_clip5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_tape4", "SPINE", "vfx_tape4.skel", "", "", "lazy_loading"),

        };
    }
}

/*
 * Lists the extra resources for the animal category: two stage images, one stage offset and
 * fourteen effect animations. They are built into the inherited data array in the same six-field
 * form as the base table. Every effect carries "lazy_loading" in its last field in place of an
 * animation name.
 */
package com.obmebex.ai.english.game.ui.gallery.vocabulary;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 部件
 */
public class AssetInfoAnimal extends JadeAssetInfo {

    /**
     * Holds the same value as the base table and the other category tables.
     */
    public static String TYPE = "ui.gallery.vocabulary";

    /**
     * Only the elephant stage has its own POSITION entry, with "!0" and "!141" against the base
     * table's "!0" and "!129". The giraffe stage has none here.
     */
    public AssetInfoAnimal() {
        // Stage image paths start with the token "{0}" rather than a fixed prefix like the base
        // table's "static.txt", so new stage entries should keep that token as written.
        data = new JadeAssetInfo[]{
                // 舞台
                new JadeAssetInfo("stage_elephant", "IMAGE", "{0}.txt/stage_elephant", "", "", ""),
                new JadeAssetInfo("stage_giraffe", "IMAGE", "{0}.txt/stage_giraffe", "", "", ""),

                new JadeAssetInfo("offset_stage_elephant", "POSITION", "", "!0", "!141", ""),

                // vfx
                new JadeAssetInfo("vfx_cat4", "SPINE", "vfx_cat4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_cat5", "SPINE", "vfx_cat5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_chicken5", "SPINE", "vfx_chicken5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_duck4", "SPINE", "vfx_duck4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_fish3", "SPINE", "vfx_fish3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_ladybug4", "SPINE", "vfx_ladybug4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_lion2", "SPINE", "vfx_lion2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_lion7", "SPINE", "vfx_lion7.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_mouse2", "SPINE", "vfx_mouse2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_mouse4", "SPINE", "vfx_mouse4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_rabbit1", "SPINE", "vfx_rabbit1.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_snake1", "SPINE", "vfx_snake1.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_snake4", "SPINE", "vfx_snake4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_turtle5", "SPINE", "vfx_turtle5.skel", "", "", "lazy_loading"),


        };
    }
}

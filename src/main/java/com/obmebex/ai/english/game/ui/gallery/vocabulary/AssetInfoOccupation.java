/*
 * Lists the extra resources for the occupation category: four stage images and twenty-one effect
 * animations. The constructor builds them into the inherited data array in the base table's
 * six-field form. Every effect is a SPINE file named after its key, with "lazy_loading" as its
 * last field and empty placement strings.
 */
package com.obmebex.ai.english.game.ui.gallery.vocabulary;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 部件
 */
public class AssetInfoOccupation extends JadeAssetInfo {

    /**
     * Holds the same value as the base table and the other category tables.
     */
    public static String TYPE = "ui.gallery.vocabulary";

    /**
     * Three of the four stage words, astronaut, fisherman and judge, also have effect entries
     * below. Captain has a stage image only. No POSITION entry is defined for any of these stages.
     */
    public AssetInfoOccupation() {
        // Stage paths start with the token "{0}". The effects are not listed in sorted order.
        // Several words have more than one numbered effect, such as engineer with 2, 3 and 5,
        // mailman with 3 and 4, and astronaut with 1 and 5, and each is its own key and file.
        data = new JadeAssetInfo[]{
                // 舞台
                new JadeAssetInfo("stage_astronaut", "IMAGE", "{0}.txt/stage_astronaut", "", "", ""),
                new JadeAssetInfo("stage_captain", "IMAGE", "{0}.txt/stage_captain", "", "", ""),
                new JadeAssetInfo("stage_fisherman", "IMAGE", "{0}.txt/stage_fisherman", "", "", ""),
                new JadeAssetInfo("stage_judge", "IMAGE", "{0}.txt/stage_judge", "", "", ""),

                // vfx
                new JadeAssetInfo("vfx_doctor3", "SPINE", "vfx_doctor3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_engineer2", "SPINE", "vfx_engineer2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_engineer3", "SPINE", "vfx_engineer3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_engineer5", "SPINE", "vfx_engineer5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_butcher3", "SPINE", "vfx_butcher3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_cowboy2", "SPINE", "vfx_cowboy2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_farmer5", "SPINE", "vfx_farmer5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_chef5", "SPINE", "vfx_chef5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_waitress5", "SPINE", "vfx_waitress5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_policeman1", "SPINE", "vfx_policeman1.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_fireman2", "SPINE", "vfx_fireman2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_baker6", "SPINE", "vfx_baker6.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_boxer5", "SPINE", "vfx_boxer5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_painter5", "SPINE", "vfx_painter5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_fisherman5", "SPINE", "vfx_fisherman5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_judge4", "SPINE", "vfx_judge4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_mailman3", "SPINE", "vfx_mailman3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_mailman4", "SPINE", "vfx_mailman4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_astronaut1", "SPINE", "vfx_astronaut1.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_astronaut5", "SPINE", "vfx_astronaut5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_cleaner4", "SPINE", "vfx_cleaner4.skel", "", "", "lazy_loading"),
        };
    }
}

/*
 * Lists the extra resources for the meal category: one stage image and seventeen effect
 * animations. They are built into the inherited data array in the base table's six-field form.
 * Every effect has "lazy_loading" as its last field and empty placement strings.
 */
package com.obmebex.ai.english.game.ui.gallery.vocabulary;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 部件
 */
public class AssetInfoMeal extends JadeAssetInfo {

    /**
     * Holds the same value as the base table and the other category tables.
     */
    public static String TYPE = "ui.gallery.vocabulary";

    /**
     * The stage word water has no matching "vfx_water" entry here, and there is no POSITION entry
     * for this category.
     */
    public AssetInfoMeal() {
        // The stage path starts with the token "{0}", like the other category tables. Bread is the
        // one word with two effects, "vfx_bread4" and "vfx_bread5", each a separate key and file.
        data = new JadeAssetInfo[]{
                // 舞台
                new JadeAssetInfo("stage_water", "IMAGE", "{0}.txt/stage_water", "", "", ""),

                // vfx
                new JadeAssetInfo("vfx_rice4", "SPINE", "vfx_rice4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_soup2", "SPINE", "vfx_soup2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_milk4", "SPINE", "vfx_milk4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_bread4", "SPINE", "vfx_bread4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_bread5", "SPINE", "vfx_bread5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_juice6", "SPINE", "vfx_juice6.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_toast4", "SPINE", "vfx_toast4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_cheese5", "SPINE", "vfx_cheese5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_jam3", "SPINE", "vfx_jam3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_beer6", "SPINE", "vfx_beer6.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_pasta3", "SPINE", "vfx_pasta3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_pizza4", "SPINE", "vfx_pizza4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_sausage3", "SPINE", "vfx_sausage3.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_pancakes4", "SPINE", "vfx_pancakes4.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_lemonade2", "SPINE", "vfx_lemonade2.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_ketchup5", "SPINE", "vfx_ketchup5.skel", "", "", "lazy_loading"),
                new JadeAssetInfo("vfx_yogurt6", "SPINE", "vfx_yogurt6.skel", "", "", "lazy_loading"),
        };
    }
}

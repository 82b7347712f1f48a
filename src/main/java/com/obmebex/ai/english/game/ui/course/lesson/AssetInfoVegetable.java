/*
 * Supplies nine family icon animations for one lesson variant by filling the inherited data table
 * in the constructor. The keys run from 1_icon_family to 9_icon_family with no gaps, in the order
 * listed. Each entry gives only a key, the SPINE type and a file, and its three trailing strings
 * are empty.
 */
package com.obmebex.ai.english.game.ui.course.lesson;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoVegetable extends JadeAssetInfo {

    public static String TYPE = "ui.course.lesson";

    public AssetInfoVegetable() {
        super();
        // These entries are the first nine of AssetInfoMeal, AssetInfoOccupation and
        // AssetInfoSchool; keys 10 and 11 are not present here.
        data = new JadeAssetInfo[] {
                // 小图标
                new JadeAssetInfo("1_icon_family", "SPINE", "site_family_find_same.skel", "", "", ""),
                new JadeAssetInfo("2_icon_family", "SPINE", "site_family_shoot_balloon.skel", "", "", ""),
                new JadeAssetInfo("3_icon_family", "SPINE", "site_family_click_drop.skel", "", "", ""),
                new JadeAssetInfo("4_icon_family", "SPINE", "site_family_click_jump.skel", "", "", ""),
                new JadeAssetInfo("5_icon_family", "SPINE", "site_family_select_shoot.skel", "", "", ""),
                new JadeAssetInfo("6_icon_family", "SPINE", "site_family_listen_select.skel", "", "", ""),
                new JadeAssetInfo("7_icon_family", "SPINE", "site_family_listen_click.skel", "", "", ""),
                new JadeAssetInfo("8_icon_family", "SPINE", "site_family_listen_judge.skel", "", "", ""),
                new JadeAssetInfo("9_icon_family", "SPINE", "site_family_listen_race.skel", "", "", ""),
        };
    }

}

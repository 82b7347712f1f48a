/*
 * Supplies ten family icon animations for one lesson variant by filling the inherited data table
 * in the constructor. The keys run from 1_icon_family to 10_icon_family with no gaps, in the order
 * listed. Each entry gives only a key, the SPINE type and a file, and its trailing strings are
 * empty.
 */
package com.obmebex.ai.english.game.ui.course.lesson;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoFruit extends JadeAssetInfo {

    public static String TYPE = "ui.course.lesson";

    public AssetInfoFruit() {
        super();
        // Keys 3 and 10 both load site_family_listen_select.skel, so one file fills two icon
        // slots.
        data = new JadeAssetInfo[] {
                // 小图标
                new JadeAssetInfo("1_icon_family", "SPINE", "site_family_click_jump.skel", "", "", ""),
                new JadeAssetInfo("2_icon_family", "SPINE", "site_family_select_shoot.skel", "", "", ""),
                new JadeAssetInfo("3_icon_family", "SPINE", "site_family_listen_select.skel", "", "", ""),
                new JadeAssetInfo("4_icon_family", "SPINE", "site_family_listen_click.skel", "", "", ""),
                new JadeAssetInfo("5_icon_family", "SPINE", "site_family_listen_judge.skel", "", "", ""),
                new JadeAssetInfo("6_icon_family", "SPINE", "site_family_listen_race.skel", "", "", ""),
                new JadeAssetInfo("7_icon_family", "SPINE", "site_family_find_match.skel", "", "", ""),
                new JadeAssetInfo("8_icon_family", "SPINE", "site_family_puzzle_tangram.skel", "", "", ""),
                new JadeAssetInfo("9_icon_family", "SPINE", "site_family_find_same.skel", "", "", ""),
                new JadeAssetInfo("10_icon_family", "SPINE", "site_family_listen_select.skel", "", "", ""),
        };
    }

}

/*
 * Asset table of the zombie put game under the key zombie.match.put: the scene and its looping
 * effect, the life panel and its point, the markers of the layout (trap grid: origin, box size,
 * step; card column: origin, card size, step; the three lanes; the progress bar), the parts of the
 * progress bar, the card, trap and zombie skeletons, and the card placeholder.
 */
package com.obmebex.ai.english.game.zombie.match.put;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "zombie.match.put";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "static.txt/scene", "0", "0"),
                new JadeAssetInfo("scene_effect", "SPINE", "/zombie/base/scene_effect.skel", "600", "400"),
                new JadeAssetInfo("life_panel", "IMAGE", "/zombie/base/static.txt/life_panel", "1000", "20"),
                new JadeAssetInfo("point", "IMAGE", "/zombie/base/static.txt/point", "960", "20"),
                new JadeAssetInfo("trap_origin", "POSITION", "", "200", "300"),
                new JadeAssetInfo("trap_rect", "POSITION", "", "110", "140"),
                new JadeAssetInfo("trap_margin", "POSITION", "", "120", "150"),
                new JadeAssetInfo("card_origin", "POSITION", "", "69", "150"),
                new JadeAssetInfo("card_rect", "POSITION", "", "86", "86"),
                new JadeAssetInfo("card_margin", "POSITION", "", "0", "100"),
                new JadeAssetInfo("row1", "POSITION", "", "0", "410"),
                new JadeAssetInfo("row2", "POSITION", "", "0", "560"),
                new JadeAssetInfo("row3", "POSITION", "", "0", "710"),
                new JadeAssetInfo("progress_pos", "POSITION", "", "600", "40"),
                new JadeAssetInfo("progress_container", "IMAGE", "/zombie/base/static.txt/progress_container"),
                new JadeAssetInfo("progress_bar", "IMAGE", "/zombie/base/static.txt/progress_bar"),
                new JadeAssetInfo("ph_indicator", "IMAGE", "/zombie/base/static.txt/ph_indicator"),
                new JadeAssetInfo("progress_flag", "IMAGE", "/zombie/base/static.txt/progress_flag"),
                new JadeAssetInfo("ph_card", "IMAGE", "/zombie/base/static.txt/ph_card"),
                new JadeAssetInfo("trap_idle", "IMAGE", "/zombie/base/static.txt/trap_idle"),
                new JadeAssetInfo("progress_indicator", "SPINE", "/zombie/base/progress_indicator.skel"),
                new JadeAssetInfo("card", "SPINE", "/zombie/base/card.skel"),
                new JadeAssetInfo("trap", "SPINE", "/zombie/base/trap.skel"),
                new JadeAssetInfo("zombie_a", "SPINE", "/zombie/base/zombie_a.skel"),
                new JadeAssetInfo("zombie_b", "SPINE", "/zombie/base/zombie_b.skel"),
                new JadeAssetInfo("zombie_c", "SPINE", "/zombie/base/zombie_c.skel"),
                new JadeAssetInfo("zombie_d", "SPINE", "/zombie/base/zombie_d.skel"),
        };
    }
}

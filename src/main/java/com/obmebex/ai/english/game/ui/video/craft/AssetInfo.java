/*
 * The table of the craft videos (ui.video.craft): the frame and the cover of a page, the previous
 * and next buttons, the step number (a skeleton showing "numberN" on its slot "number"), the return
 * button, and per page set (the game's argument) the number of its pages, whose videos are
 * "<set>_N.mp4".
 */
package com.obmebex.ai.english.game.ui.video.craft;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.video.craft";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("paper_boat", "VALUE", "4"),
                new JadeAssetInfo("frame", "IMAGE", "", "600c", "420c"),
                new JadeAssetInfo("cover", "IMAGE", "", "600c", "420c"),
                new JadeAssetInfo("previous", "IMAGE", "", "90c", "420c"),
                new JadeAssetInfo("next", "IMAGE", "", "1110c", "420c"),
                new JadeAssetInfo("step", "SPINE", "", "600c", "70c"),
                new JadeAssetInfo("back", "SPINE", "", "65c", "66c"),
        };
    }
}

/*
 * The table of the "math.select.calendar" game: the calendar's transition animation in the
 * middle, the three places the day cards stand on, and the card, star, cover, frame and line art
 * the world takes by key.
 */
package com.obmebex.ai.english.game.math.select.calendar;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.select.calendar";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("card_position_0", "POSITION", "", "330c", "660c"),
                new JadeAssetInfo("card_position_1", "POSITION", "", "600c", "660c"),
                new JadeAssetInfo("card_position_2", "POSITION", "", "870c", "660c"),
                new JadeAssetInfo("card", "SPINE", "card.skel", "", ""),
                new JadeAssetInfo("star", "SPINE", "star.skel", "", ""),
                new JadeAssetInfo("cover", "IMAGE", "cover.png", "", ""),
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "", ""),
                new JadeAssetInfo("line", "IMAGE", "line.png", "", ""),
        };
    }
}

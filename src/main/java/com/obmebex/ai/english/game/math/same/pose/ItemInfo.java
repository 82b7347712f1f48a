/*
 * Item table of the same-pose game: an item is a word whose picture strikes a pose; its two
 * attributes are the skeleton of the word and the animation that shows the pose.
 */
package com.obmebex.ai.english.game.math.same.pose;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[] {
                new JadeItemInfo("frog", "/game/spine/shared/animal/main/frog.skel", "jump"),
                new JadeItemInfo("mouse", "/game/spine/shared/animal/main/mouse.skel", "run"),
                new JadeItemInfo("bee", "/game/spine/shared/animal/main/bee.skel", "fly"),
        };
    }
}

/*
 * Item table of the draw-path game: per object whether its path closes on its first point
 * ("loop"), and whether its scene has a second transition picture ("true").
 */
package com.obmebex.ai.english.game.object.draw.path;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("pancakes", "loop", "false"),
        };
    }
}

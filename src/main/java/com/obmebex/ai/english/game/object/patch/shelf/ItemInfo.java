/*
 * Item table of the shelf game: a row per word that may be one of its pictures; the first
 * attribute is the scale the picture is drawn at.
 */
package com.obmebex.ai.english.game.object.patch.shelf;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[] {
                new JadeItemInfo("bed", "1"),
                new JadeItemInfo("chair", "1"),
                new JadeItemInfo("table", "1"),
                new JadeItemInfo("lamp", "1"),
                new JadeItemInfo("sofa", "1"),
                new JadeItemInfo("clock", "1"),
                new JadeItemInfo("cup", "1"),
                new JadeItemInfo("door", "1"),
                new JadeItemInfo("window", "1"),
        };
    }
}

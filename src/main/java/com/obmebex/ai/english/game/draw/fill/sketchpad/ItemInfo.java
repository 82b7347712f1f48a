/*
 * Item table of the sketchpad: per word the five colours of its swatches ("swatch:colour") and
 * the swatches its parts take, part 1 first.
 */
package com.obmebex.ai.english.game.draw.fill.sketchpad;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    /**
     * Every row shares this one list, so all words offer the same five swatches, and a change here
     * changes the swatches of every word at once.
     */
    private static final String COLORS = "1:e53935;2:fdd835;3:43a047;4:1e88e5;5:8e24aa";

    public ItemInfo() {
        // Each row gives the word, the shared swatch list and its parts' swatch ids. For example,
        // "bed" with "4;1;2" gives part 1 swatch 4, part 2 swatch 1 and part 3 swatch 2. Each id
        // used must name one of the five swatches in COLORS.
        data = new JadeItemInfo[]{
                new JadeItemInfo("bed", COLORS, "4;1;2"),
                new JadeItemInfo("pillow", COLORS, "2;4;5"),
                new JadeItemInfo("slippers", COLORS, "1;3;4"),
                new JadeItemInfo("clock", COLORS, "5;2;1"),
                new JadeItemInfo("dresser", COLORS, "3;2;4"),
                new JadeItemInfo("carpet", COLORS, "1;5;3"),
                new JadeItemInfo("lamp", COLORS, "2;1;4"),
                new JadeItemInfo("picture", COLORS, "4;3;5"),
                new JadeItemInfo("mirror", COLORS, "4;2;1"),
                new JadeItemInfo("curtains", COLORS, "3;5;2"),
                new JadeItemInfo("couch", COLORS, "1;4;3"),
                new JadeItemInfo("television", COLORS, "5;1;2"),
                new JadeItemInfo("refrigerator", COLORS, "4;5;1"),
                new JadeItemInfo("washing_machine", COLORS, "2;3;4"),
                new JadeItemInfo("microwave", COLORS, "3;1;5"),
        };
    }
}

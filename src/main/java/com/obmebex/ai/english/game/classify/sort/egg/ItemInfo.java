/*
 * The item table of the egg sorting game: per item, the card set (its atlas) for grades 1 to 3,
 * whether each grade's cards have spoken sentences, and the item's introduction voice.
 */
package com.obmebex.ai.english.game.classify.sort.egg;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        data = new JadeItemInfo[]{
                new JadeItemInfo("fish", "fish_a", "fish_a", "fish_b", "false", "false", "false", "fish_introduction.mp3"),
                new JadeItemInfo("chicken", "chicken", "chicken", "chicken", "false", "false", "false", "chicken_introduction.mp3")
        };
    }
}

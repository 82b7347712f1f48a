/*
 * The foods of the cooking game: each word with the way it is cooked (microwave, boil or fry),
 * which chooses its round's stages.
 */
package com.obmebex.ai.english.game.vegetable.action.cook;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        super();
        data = new JadeItemInfo[] {
                new JadeItemInfo("corn", "microwave"),
                new JadeItemInfo("potato", "boil"),
                new JadeItemInfo("carrot", "fry"),
                new JadeItemInfo("pumpkin", "microwave"),
                new JadeItemInfo("tomato", "boil"),
                new JadeItemInfo("eggplant", "fry"),
        };
    }
}

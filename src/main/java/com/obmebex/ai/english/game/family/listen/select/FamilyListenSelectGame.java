/*
 * The family listen-and-select race between a parent and a child. One shared instance; its type is
 * family.listen.select.
 */
package com.obmebex.ai.english.game.family.listen.select;

import com.obmebex.ai.english.game.family.base.FamilyGameBaseGame;
import com.obmebex.gdx.jade.JadeItem;

public class FamilyListenSelectGame extends FamilyGameBaseGame<FamilyListenSelectWorld, FamilyListenSelectAsset> {

    private static FamilyListenSelectGame instance;

    public static FamilyListenSelectGame getInstance() {
        if (instance == null) {
            instance = new FamilyListenSelectGame();
        }
        return instance;
    }

    @Override
    protected JadeItem createItem() {
        return new FamilyListenSelectItem(this);
    }
}

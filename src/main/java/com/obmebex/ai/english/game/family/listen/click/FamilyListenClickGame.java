/*
 * The family listen-and-click game: the items of the spoken word are dragged into the side's box. One
 * shared instance; its type is family.listen.click.
 */
package com.obmebex.ai.english.game.family.listen.click;

import com.obmebex.ai.english.game.family.base.FamilyGameBaseGame;
import com.obmebex.gdx.jade.JadeItem;

public class FamilyListenClickGame extends FamilyGameBaseGame<FamilyListenClickWorld, FamilyListenClickAsset> {

    private static FamilyListenClickGame instance;

    public static FamilyListenClickGame getInstance() {
        if (instance == null) {
            instance = new FamilyListenClickGame();
        }
        return instance;
    }

    @Override
    protected JadeItem createItem() {
        return new FamilyListenClickItem(this);
    }
}

/*
 * Wraps a placed sprite as a basket that takes its place in the shared world. It holds the item
 * name it accepts and a count of items already dropped in, which the drag entity reads and then
 * increments.
 */
package com.obmebex.ai.english.game.sort.drag.basket.entity;

import com.obmebex.ai.english.game.sort.drag.basket.SortDragBasketGame;
import com.obmebex.ai.english.game.sort.drag.basket.SortDragBasketWorld;
import com.obmebex.gdx.entity.SpriteEntity;

public class SortDragBasketBasketEntity extends SpriteEntity {

    private SortDragBasketWorld mWorld = SortDragBasketGame.getInstance().getWorld();

    private String mItemName;
    private int mCount;

    public SortDragBasketBasketEntity(SpriteEntity tag, String itemName) {
        super(tag);

        // The template sprite is removed and this wrapper is added, so only the wrapper is drawn
        // and tested for overlaps.
        mWorld.removeEntity(tag);
        mWorld.addEntity(this);

        mItemName = itemName;
        mCount = 0;
    }

    public int getCount() {
        return mCount;
    }

    public String getItemName() {
        return mItemName;
    }

    public void setCount(int count) {
        mCount = count;
    }
}

/*
 * A picture card of the book game, at one of the choice places beside the book. It is dragged
 * onto the book: the card of the round's word stays on the page and the child is asked to say the
 * word; any other card goes back to its place.
 */
package com.obmebex.ai.english.game.item.select.book.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.item.select.book.ItemSelectBookGame;
import com.obmebex.ai.english.game.item.select.book.ItemSelectBookWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;

public class ItemSelectBookEntity extends SpriteEntity {

    private final String word;
    private final int index;
    private Vector2 place;

    public ItemSelectBookEntity(TextureRegion region, String word, int index) {
        super(region);
        this.word = word;
        this.index = index;
        ItemSelectBookWorld world = ItemSelectBookGame.getInstance().getWorld();
        setZOrder(ItemSelectBookWorld.Z_ORDER_PAPER + 2);
        world.addEntity(this);
        addComponent(new DragListener() {
            @Override
            public void onDragStart(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                place = new Vector2(entity.getX(), entity.getY());
                setUniformScale(ItemSelectBookWorld.ITEM_DRAG_SCALE);
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                onDropped();
            }
        });
    }

    public String getWord() {
        return word;
    }

    public int getIndex() {
        return index;
    }

    private void onDropped() {
        ItemSelectBookWorld world = ItemSelectBookGame.getInstance().getWorld();
        setUniformScale(ItemSelectBookWorld.ITEM_SELECT_SCALE);
        if (word.equals(world.currentWord) && overlaps(world.bookEntity)) {
            for (ItemSelectBookEntity choice : world.choiceEntities) {
                choice.setEnabled(false);
            }
            SoundEffects.CORRECT.play(world.getAsset());
            slideTo(new Vector2(world.bookEntity.getCenterX() - getWidth() / 2, world.bookEntity.getCenterY() - getHeight() / 2), 0.3f);
            world.shouldShowSkip();
        } else {
            SoundEffects.WRONG.play(world.getAsset());
            if (place != null) {
                slideTo(place, 0.3f);
            }
        }
    }
}

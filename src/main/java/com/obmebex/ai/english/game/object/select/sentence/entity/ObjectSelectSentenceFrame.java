/*
 * The frame of one word of the sentence game: the written word at its slot. The item of the same
 * word is dropped on it; the frame keeps the item it holds.
 */
package com.obmebex.ai.english.game.object.select.sentence.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;

public class ObjectSelectSentenceFrame extends SpriteEntity {

    private final String word;

    private ObjectSelectSentenceEntity item;

    public ObjectSelectSentenceFrame(String word, String name, Vector2 position, TextureRegion region) {
        super(region);
        this.word = word;
        setName(name);
        setAlignedPosition(position);
    }

    public String getWord() {
        return word;
    }

    /**
     * Whether the frame takes the item: the item is of this frame's word, the frame holds none yet
     * and the item lies over it.
     */
    public boolean accepts(ObjectSelectSentenceEntity entity) {
        return item == null && word.equals(entity.getWord()) && overlaps(entity);
    }

    public void setItem(ObjectSelectSentenceEntity entity) {
        this.item = entity;
    }

    public ObjectSelectSentenceEntity getItem() {
        return item;
    }
}

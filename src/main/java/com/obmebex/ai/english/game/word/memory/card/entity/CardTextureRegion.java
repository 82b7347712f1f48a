/*
 * The picture a memory card shows when turned, with the word it stands for and, for a card of
 * the target word, the number of the animal that comes out of it (0 for the other words).
 */
package com.obmebex.ai.english.game.word.memory.card.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CardTextureRegion {

    public final TextureRegion region;
    public final String word;
    public final int animalId;

    public CardTextureRegion(TextureRegion region, String word, int animalId) {
        this.region = region;
        this.word = word;
        this.animalId = animalId;
    }
}

/*
 * A row of empty hearts, one per thing to find; each find fills the next heart.
 */
package com.obmebex.ai.english.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeWorld;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds count sprites that share the empty-heart region and places them left to right, HEART_SIZE
 * apart; filled counts the hearts from the left that already show the full region, and advance
 * swaps the region of the next one.
 */
public class HeartBar extends ContainerEntity {

    public static final String EMPTY_HEART = "/game/image/shared/heart_empty.png";
    public static final String FULL_HEART = "/game/image/shared/heart_full.png";
    public static final float HEART_SIZE = 80;

    private final TextureRegion fullHeart;
    private final List<SpriteEntity> hearts = new ArrayList<SpriteEntity>();
    private int filled;

    public HeartBar(JadeWorld world, int count) {
        // The bar spans every heart: three hearts make it 240 wide and 80 high, and a count of
        // zero gives an empty bar.
        super(0, 0, HEART_SIZE * count, HEART_SIZE);
        TextureRegion emptyHeart = world.getAsset().getRegion(EMPTY_HEART);
        fullHeart = world.getAsset().getRegion(FULL_HEART);
        for (int i = 0; i < count; i++) {
            SpriteEntity heart = new SpriteEntity(emptyHeart);
            heart.setSize(HEART_SIZE, HEART_SIZE);
            heart.setPosition(i * HEART_SIZE, 0);
            hearts.add(heart);
            addChild(heart);
        }
    }

    public int getFilled() {
        return filled;
    }

    /** Fills the next empty heart. */
    public void advance() {
        // Once every heart is full, further calls do nothing, so filled stays between 0 and count.
        if (filled < hearts.size()) {
            hearts.get(filled++).setRegion(fullHeart);
        }
    }
}

/*
 * A food of the snake game: the picture of one of the game's words. Free, it waits to be eaten;
 * once eaten it is carried along behind the head, each eaten food further back than the one
 * before it.
 */
package com.obmebex.ai.english.game.object.snake.eat.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;

public class FoodEntity extends SpriteEntity {

    /** How far an eaten food keeps from the point it follows. */
    public static final float FOLLOW_DISTANCE = 60f;

    private final String word;

    private boolean following;

    // Place in the row of eaten foods, 1 for the first
    private int chainIndex = 1;

    public FoodEntity(TextureRegion region, String word) {
        super(region);
        this.word = word;
        setName(word);
    }

    public String getWord() {
        return word;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setChainIndex(int chainIndex) {
        this.chainIndex = chainIndex;
    }

    /**
     * Moves towards the point until it is its place in the row of eaten foods (FOLLOW_DISTANCE
     * for each) away from it.
     */
    public void follow(Vector2 point) {
        float distance = FOLLOW_DISTANCE * chainIndex;
        Vector2 away = new Vector2(getCenterX(), getCenterY()).sub(point);
        if (away.len() > distance) {
            away.setLength(distance);
            setAlignedPosition(point.x + away.x, point.y + away.y);
        }
    }
}

/*
 * Fixed values of the fruit train game.
 */
package com.obmebex.ai.english.game.object.choose.fruit.config;

import com.badlogic.gdx.math.Vector2;

public final class FruitConstants {

    /** How far a fruit on the belt moves on each frame (leftward). */
    public static final Vector2 FRUIT_VELOCITY = new Vector2(-4f, 0f);
    /** Seconds between two fruits put on the belt. */
    public static final float FRUIT_INTERVAL = 2.5f;
    /** How many trains a round has at most (one per word). */
    public static final int MAX_TRAINS = 3;

    private FruitConstants() {
    }
}

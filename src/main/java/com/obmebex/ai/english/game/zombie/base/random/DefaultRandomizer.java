/*
 * The randomizer of the speech zombie games, drawing from the shared random source.
 */
package com.obmebex.ai.english.game.zombie.base.random;

public class DefaultRandomizer extends com.obmebex.ai.english.game.zombie.match.base.random.DefaultRandomizer
        implements Randomizer {
}

/*
 * The chance of the speech zombie games: the same picks as the matching games' randomizer.
 */
package com.obmebex.ai.english.game.zombie.base.random;

public interface Randomizer extends com.obmebex.ai.english.game.zombie.match.base.random.Randomizer {
}

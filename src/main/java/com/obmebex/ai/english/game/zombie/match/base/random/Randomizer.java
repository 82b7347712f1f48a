/*
 * The chance of the zombie games: where the zombies of a wave start, and which words and which
 * zombies they get.
 */
package com.obmebex.ai.english.game.zombie.match.base.random;

import com.obmebex.ai.english.game.zombie.match.base.placement.PositionGenerator;

import java.util.List;

public interface Randomizer extends PositionGenerator {

    /**
     * count items of the list, each used once before any is used again.
     */
    <T> List<T> pick(List<T> items, int count);
}

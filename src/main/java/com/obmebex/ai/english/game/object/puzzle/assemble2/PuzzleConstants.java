/*
 * Shared counts and the base drawing depth for the assemble puzzle.
 */
package com.obmebex.ai.english.game.object.puzzle.assemble2;

public interface PuzzleConstants {

    int OPTION_COUNT = 2;
    int ROUND_COUNT = 6;
    int LINE_DEPTH = 200;
}

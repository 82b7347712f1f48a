/*
 * One place of the move-puzzle board: its id, where a piece stands on it, and the id of the piece
 * standing there (-1 while it is empty).
 */
package com.obmebex.ai.english.game.word.move.puzzle.entity;

import com.badlogic.gdx.math.Vector2;

public class WordMovePuzzleSlot {

    public final int id;
    public final Vector2 position;
    public int entityId = -1;

    public WordMovePuzzleSlot(int id, Vector2 position) {
        this.id = id;
        this.position = position;
    }
}

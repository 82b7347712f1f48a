/*
 * The dot-to-dot board game: the piece is dragged from dot to dot in their order, and the joined
 * dots make the picture of the word. Its argument is the word. One shared instance (the pieces
 * reach the world through it); its type is object.trace.board.
 */
package com.obmebex.ai.english.game.object.trace.board;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectTraceBoardGame extends BaseAiEnglishGameGame<ObjectTraceBoardWorld, ObjectTraceBoardAsset> {

    private static ObjectTraceBoardGame instance;

    public static ObjectTraceBoardGame getInstance() {
        if (instance == null) {
            instance = new ObjectTraceBoardGame();
        }
        return instance;
    }
}

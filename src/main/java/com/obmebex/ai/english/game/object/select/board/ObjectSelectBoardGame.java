/*
 * The board game: of seven figures holding boards, the ones of the target word are tapped. One
 * shared instance; its type is object.select.board.
 */
package com.obmebex.ai.english.game.object.select.board;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.jade.JadeItem;

public class ObjectSelectBoardGame extends BaseAiEnglishGameGame<ObjectSelectBoardWorld, ObjectSelectBoardAsset> {

    private static ObjectSelectBoardGame instance;

    public static ObjectSelectBoardGame getInstance() {
        if (instance == null) {
            instance = new ObjectSelectBoardGame();
        }
        return instance;
    }

    @Override
    protected JadeItem createItem() {
        return new ObjectSelectBoardItem(this);
    }
}

/*
 * Assets of the drag-to-match drawbook popup game: the shared game assets; the page art and voices
 * come from its launch item table.
 */
package com.obmebex.ai.english.game.drawbook.popup.drag;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class DrawbookPopupDragAsset extends BaseAiEnglishGameAsset {

    public DrawbookPopupDragAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

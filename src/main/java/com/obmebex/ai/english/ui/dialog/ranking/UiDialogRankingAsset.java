/*
 * Assets of the ranking dialog: its AssetInfo table, read as Local files like every app dialog.
 */
package com.obmebex.ai.english.ui.dialog.ranking;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogAsset;
import com.obmebex.gdx.jade.JadeGame;

public class UiDialogRankingAsset extends AiEnglishDialogAsset {

    public UiDialogRankingAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

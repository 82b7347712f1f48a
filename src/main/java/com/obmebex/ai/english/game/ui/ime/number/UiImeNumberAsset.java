/*
 * Assets of the number keypad: its AssetInfo table.
 */
package com.obmebex.ai.english.game.ui.ime.number;

import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiImeNumberAsset extends DialogAsset {

    public UiImeNumberAsset(DialogGame<?, ?> game) {
        super(game);
    }
}

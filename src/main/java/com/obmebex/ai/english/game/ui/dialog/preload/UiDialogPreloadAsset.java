/*
 * Asset manager for the preload dialog; it only forwards the game to AiEnglishDialogAsset's
 * constructor.
 */
package com.obmebex.ai.english.game.ui.dialog.preload;

import com.obmebex.ai.english.ui.dialog.AiEnglishDialogAsset;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogGame;

/**
 * 自定义资源管理器
 */
public class UiDialogPreloadAsset extends AiEnglishDialogAsset {

    public UiDialogPreloadAsset(AiEnglishDialogGame<?, ?> game) {
        super(game);
    }

}

/*
 * Assets of the learning app's own dialogs; like every asset of the app they are read as Local
 * files (see BaseAiEnglishAsset.getAssetFileType).
 */
package com.obmebex.ai.english.ui.dialog;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class AiEnglishDialogAsset extends DialogAsset {

    public AiEnglishDialogAsset(JadeGame<?, ?> game) {
        super((DialogGame<?, ?>) game, BaseAiEnglishAsset.getAssetFileType());
    }
}

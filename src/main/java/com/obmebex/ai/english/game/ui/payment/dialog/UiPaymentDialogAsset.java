/*
 * Assets of the payment dialog: the click sound of its AssetInfo table, plus the frame, button
 * and picture of the layout its first argument names (AssetInfoBundle or AssetInfoHomework).
 */
package com.obmebex.ai.english.game.ui.payment.dialog;

import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.lib.gdx.core.dialog.DialogAsset;
import com.obmebex.lib.gdx.core.dialog.DialogGame;

import java.util.Arrays;
import java.util.List;

public class UiPaymentDialogAsset extends DialogAsset {

    public UiPaymentDialogAsset(DialogGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
        String[] arguments = getGame().getWords();
        String layout = arguments != null && arguments.length > 0 ? arguments[0] : null;
        if (UiPaymentDialogGame.LAYOUT_BUNDLE.equals(layout)) {
            assetInfos.addAll(Arrays.asList(new AssetInfoBundle().data));
        } else if (UiPaymentDialogGame.LAYOUT_HOMEWORK.equals(layout)) {
            assetInfos.addAll(Arrays.asList(new AssetInfoHomework().data));
        }
        return assetInfos;
    }
}

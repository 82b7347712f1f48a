/*
 * World of the FAQ dialog: the questions and answers (the text "faq" of the current language) over
 * a dimmed screen; a tap closes the dialog.
 */
package com.obmebex.lib.gdx.core.ui.dialog.faq;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;
import com.obmebex.lib.gdx.core.text.TextLocalizer;

public class UiDialogFaqWorld extends DialogWorld<UiDialogFaqGame, UiDialogFaqAsset> {

    public static final float DIM = 0.8f;
    public static final float TEXT_SIZE = 28f;
    public static final float MARGIN = 100f;

    public UiDialogFaqWorld(UiDialogFaqAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        TextEntity text = new TextEntity(TextLocalizer.getInstance().translate("faq"), TEXT_SIZE, Color.WHITE, asset.getFont());
        text.setWrapWidth(getWorldWidth() - 2 * MARGIN);
        text.setPosition(getOffsetX() + MARGIN, getOffsetY() + MARGIN);
        addEntity(text);
    }

    @Override
    public void onShow() {
        super.onShow();
        fadeDim(DIM, 0.25f);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        game.dismiss();
        return true;
    }

}

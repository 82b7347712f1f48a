/*
 * World of the app's message dialogs (caution, redeem code, redeem code list): its table has a
 * board, a "text" position and a "close" button; the message of the dialog is written centred on
 * the text position and the close button dismisses the dialog.
 */
package com.obmebex.ai.english.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.FontKeys;

import engine.framework.base.input.touch.ClickListener;

public abstract class MessageDialogWorld<G extends AiEnglishDialogGame, A extends AiEnglishDialogAsset>
        extends AiEnglishDialogWorld<G, A> {

    public static final float TEXT_SIZE = 36;
    public static final float TEXT_WIDTH = 700;

    public MessageDialogWorld(A asset) {
        super(asset);
    }

    /**
     * The text the dialog shows.
     */
    protected abstract String getMessage();

    @Override
    public void init() {
        super.init();

        Entity place = getTableEntity("text");
        TextEntity text = new TextEntity(getMessage(), TEXT_SIZE, Color.WHITE, asset.getFont(FontKeys.DEFAULT));
        text.setWrapWidth(TEXT_WIDTH);
        if (place != null) {
            text.setAlignedX(place.getCenterX());
            text.setAlignedY(place.getCenterY());
        }
        addEntity(text);

        Entity close = getTableEntity("close");
        if (close != null) {
            close.addComponent(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity) {
                    game.dismiss();
                }
            });
        }
    }
}

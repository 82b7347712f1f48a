/*
 * On-screen number keypad shown over another screen (the phone number of the complaint dialog):
 * each key tap goes to the listener the caller set, as a digit, a delete or done.
 */
package com.obmebex.ai.english.game.ui.ime.number;

import com.obmebex.lib.gdx.core.dialog.DialogGame;

public class UiImeNumberGame extends DialogGame<UiImeNumberWorld, UiImeNumberAsset> {

    private static UiImeNumberGame instance;

    private Listener listener;

    public static UiImeNumberGame getInstance() {
        if (instance == null) {
            instance = new UiImeNumberGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Listener getListener() {
        return listener;
    }

    public interface Listener {
        void onInput(String num);

        void onDelete();

        void onDone();
    }
}

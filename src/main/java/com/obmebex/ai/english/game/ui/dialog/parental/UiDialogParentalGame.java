/*
 * Gates an action behind the parental check dialog through one lazily created shared instance.
 * requestAccess runs the success action at once when DevConfig.skipParentalCheck is set and
 * DebugConfig.forceParentalCheck is not. Otherwise it wraps both actions in a Callback, stores it
 * and shows the dialog. UiDialogParentalWorld reads that callback after dismissing and calls
 * onSuccess for a correct answer or onCancel for the cancel button.
 */
package com.obmebex.ai.english.game.ui.dialog.parental;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.DevConfig;
import com.obmebex.gdx.game.type.ParentalControlGame;

/**
 * UiDialogParental游戏
 */
public class UiDialogParentalGame extends ParentalControlGame<UiDialogParentalWorld, UiDialogParentalAsset> {

    private static UiDialogParentalGame instance;

    /**
     * Only one callback is held, so a request made before an earlier dialog resolves replaces the
     * earlier actions.
     */
    private Callback callback;

    public static UiDialogParentalGame getInstance() {
        if (instance == null) {
            instance = new UiDialogParentalGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }

    @Override
    public void requestAccess(final Runnable aSuccess, final Runnable aFailure) {
        // 不需要验证时直接放行
        if (!DebugConfig.forceParentalCheck && DevConfig.skipParentalCheck) {
            if (aSuccess != null) {
                aSuccess.run();
            }
        } else {
            setCallback(new Callback() {
                @Override
                public void onSuccess() {
                    if (aSuccess != null) {
                        aSuccess.run();
                    }
                }

                @Override
                public void onCancel() {
                    if (aFailure != null) {
                        aFailure.run();
                    }
                }
            });

            show();
        }
    }

    @Override
    public void runWithAccess(final Runnable aSuccess) {
        // With no failure action, cancelling only closes the dialog.
        requestAccess(aSuccess, null);
    }

    @Override
    public synchronized void dispose() {
        super.dispose();
        // After disposal getCallback returns null, and the world's null checks then skip both
        // outcomes.
        callback = null;
    }

    @Override
    public Callback getCallback() {
        return callback;
    }

    @Override
    public void setCallback(Callback aCallback) {
        callback = aCallback;
    }
}

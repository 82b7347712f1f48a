/*
 * Single instance of the confirm dialog game. Each show method packs a variant key and an optional
 * message into the argument array, then calls open. open stores the args and callback before show,
 * so the world can read both during init and on clicks. One callback field serves both buttons:
 * confirm calls onConfirm, while cancel and onClose call onCancel. reset clears the callback but
 * not tvEntry.
 */
package com.obmebex.ai.english.game.ui.dialog.confirm;

import com.obmebex.gdx.game.type.ConfirmGame;

public class UiDialogConfirmGame extends ConfirmGame<UiDialogConfirmWorld, UiDialogConfirmAsset> {

    private static UiDialogConfirmGame instance;

    public static UiDialogConfirmGame getInstance() {
        if (instance == null) {
            instance = new UiDialogConfirmGame();
        }
        return instance;
    }

    /**
     * Used for both onConfirm and onCancel despite its name; it is null after reset until the next
     * open.
     */
    private Callback cancelCallback;

    public static final String DEFAULT = "default";
    public static final String DOWNLOAD_USING_DATA_STREAM = "download_using_data_stream";
    public static final String LOGOUT = "logout";
    public static final String SUPPORT_MORE = "support_more";
    public static final String HUAWEIEDU = "huaweiedu";


    //
    // 注册Asset
    //

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }

    //
    // 显示
    //

    public void showDefault(String message, Callback callback) {
        // Args become [default, message], so the message sits at index 1.
        open(new String[]{DEFAULT, message}, callback);
    }

    public void showHuaweiEdu(Callback callback) {
        // Opens with the variant key alone, so the args array has length 1 and no text message is
        // drawn.
        open(new String[]{HUAWEIEDU}, callback);
    }

    @Override
    public synchronized void reset() {
        super.reset();
        cancelCallback = null;
    }

    public Callback getCallback() {
        return cancelCallback;
    }
    /**
     * Once set, it stays true on the singleton, because reset does not clear it; while true, the
     * world centres the confirm button.
     */
    private boolean tvEntry;

    public void setTvEntry() {
        tvEntry = true;
    }

    public boolean isTvEntry() {
        return this.tvEntry;
    }

    //
    // callback
    //

    @Override
    public void setCallback(Callback callback) {
        this.cancelCallback = callback;
    }

    /**
     * Args and callback are set before show() so that world init and the button listeners find
     * them.
     */
    @Override
    public void open(String[] keyList, Callback callback) {
        setArgs(keyList);
        setCallback(callback);
        show();
    }

    public void showSupportMore(String message, Callback callback){
        open(new String[]{SUPPORT_MORE, message}, callback);
    }
}

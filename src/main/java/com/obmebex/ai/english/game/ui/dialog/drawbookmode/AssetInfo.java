/*
 * Lists the assets of the reading mode dialog by key: a background image, three LIST entries used
 * as the mode buttons, a cancel image, and a click sound loaded from its own path, each with its
 * position strings.
 */
package com.obmebex.ai.english.game.ui.dialog.drawbookmode;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 绘本阅读界面模式选择弹窗
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Identifies this dialog; UiDialogDrawbookmodeGame.getGameType returns it.
     */
    public static String TYPE = "ui.dialog.drawbookmode";

    public AssetInfo() {
        // The keys here are the names the world passes to findEntity and playSound, so renaming
        // one breaks those lookups.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("dialog_bg", "IMAGE", "", "598c", "402.5c"),
                new JadeAssetInfo("dialog_select1", "LIST", "", "595c", "265.5c"),
                new JadeAssetInfo("dialog_select2", "LIST", "", "595c", "405c"),
                new JadeAssetInfo("dialog_select3", "LIST", "", "595c", "543.5c"),
                new JadeAssetInfo("dialog_cancel", "IMAGE", "", "860c", "172c"),
                new JadeAssetInfo("click", "SOUND", "/effect/click_4.mp3", "", "")
        };
    }

}

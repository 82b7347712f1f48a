/*
 * Lists the assets of the permission request dialog: a frame, one icon for each supported
 * permission, a confirm button and a click sound. The icons carry no position; the world places
 * each one at pos1, pos2 or pos3 by its index in the requested code list.
 */
package com.obmebex.ai.english.game.ui.dialog.listpermission;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * 动态申请权限操作
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * Identifies this dialog; UiDialogListpermissionGame.getGameType returns it.
     */
    public static String TYPE = "ui.dialog.listpermission";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("frame", "IMAGE", "", "600.0c", "411.0c"),
                new JadeAssetInfo("microphone", "IMAGE", "", "", ""),
                new JadeAssetInfo("read_phone_state", "IMAGE", "", "", ""),
                new JadeAssetInfo("storage", "IMAGE", "", "", ""),
                new JadeAssetInfo("confirm", "IMAGE", "", "600.0c", "714.5c"),
                new JadeAssetInfo("pos1", "POSITION", "", "600.0c", "224.5c"),
                new JadeAssetInfo("pos2", "POSITION", "", "600.0c", "404.5c"),
                new JadeAssetInfo("pos3", "POSITION", "", "600.0c", "584.5c"),
                new JadeAssetInfo("click_1", "SOUND", "/effect/click_1.mp3", "", "")
        };
    }

}

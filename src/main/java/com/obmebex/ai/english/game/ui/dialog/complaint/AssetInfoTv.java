/*
 * Lists the TV layout of the complaint dialog: only frame and confirm from tv.txt, at the same x
 * and y values as the app layout. With no input boxes or close button, it fits the non-app path of
 * UiDialogComplaintWorld, where confirm only dismisses.
 */
package com.obmebex.ai.english.game.ui.dialog.complaint;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoTv extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.complaint";

    public AssetInfoTv() {
        data = new JadeAssetInfo[] {

                new JadeAssetInfo("frame", "IMAGE", "tv.txt/frame", "600c", "412c"),
                new JadeAssetInfo("confirm", "IMAGE", "tv.txt/confirm", "600c", "655c"),
        };
    }

}

/*
 * Lists the app layout of the complaint dialog: frame, confirm, close and the phone and details
 * boxes from the app.txt atlas. It also has an imageless error_message position, which
 * UiDialogComplaintWorld reads to place its error text. TYPE holds the same string as the other
 * complaint tables, and UiDialogComplaintGame returns it from getAssetInfoType.
 */
package com.obmebex.ai.english.game.ui.dialog.complaint;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoApp extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.complaint";

    public AssetInfoApp() {
        data = new JadeAssetInfo[] {

                new JadeAssetInfo("frame", "IMAGE", "app.txt/frame", "600.0c", "412.0c"),
                new JadeAssetInfo("confirm", "IMAGE", "app.txt/confirm", "600.0c", "655.0c"),
                new JadeAssetInfo("txt_phonenumber", "IMAGE", "app.txt/txt_phonenumber", "600.0c", "376.0c"),
                new JadeAssetInfo("txt_details", "IMAGE", "app.txt/txt_details", "600.0c", "500.0c"),
                new JadeAssetInfo("close", "IMAGE", "app.txt/close", "920.0c", "128.5c"),
                new JadeAssetInfo("error_message", "POSITION", "", "600c", "575c")
        };
    }

}

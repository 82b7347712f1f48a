/*
 * Layout with the same board as the default one, but with confirm, cancel and message images taken
 * from their own atlas. Because the message comes from that atlas, this variant is opened with no
 * message argument.
 */
package com.obmebex.ai.english.game.ui.dialog.confirm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoHuaweiedu extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.confirm";

    public AssetInfoHuaweiedu() {
        data = new JadeAssetInfo[]{

                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "408.5c"),
                new JadeAssetInfo("confirm", "IMAGE", "huawei_edu.txt/confirm", "467.5c", "489c"),
                new JadeAssetInfo("cancel", "IMAGE", "huawei_edu.txt/cancel", "736.5c", "489c"),
                new JadeAssetInfo("img_message", "IMAGE", "huawei_edu.txt/message", "", "")
        };
    }

}

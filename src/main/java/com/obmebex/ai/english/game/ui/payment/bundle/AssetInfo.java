/*
 * Lists the fixed resources of the bundle payment screen as JadeAssetInfo entries: a scene image,
 * background and foreground Spine layers, the shared return-button Spine, a TTF font and a line
 * image from an atlas. The art for each bundle is added separately by UiPaymentBundleAsset.
 */
package com.obmebex.ai.english.game.ui.payment.bundle;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Returned by UiPaymentBundleGame.getAssetType.
     */
    public static String TYPE = "ui.payment.bundle";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[] {
                                    new JadeAssetInfo("scene", "IMAGE", "scene.png", "!0", "!0"),

                                    new JadeAssetInfo("scene_bg", "SPINE", "scene_bg.skel", "600c", "400c"),
                                    new JadeAssetInfo("scene_fg", "SPINE", "scene_fg.skel", "600c", "400c"),

                                    new JadeAssetInfo("back", "SPINE", "aienglish/ui/base/return.skel", "!70c", "!61.5c"),

                                    new JadeAssetInfo("source_han_sans_regular", "FONT", "//shared/font/source_han_sans_regular.ttf", "", ""),

                                    new JadeAssetInfo("line", "IMAGE", "static.txt/line", "", ""),
        };
    }
}

/*
 * Gives the complaint dialog its type key with an empty asset table; the actual entries live in
 * the app and TV variants.
 */
package com.obmebex.ai.english.game.ui.dialog.complaint;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.complaint";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
        };
    }

}

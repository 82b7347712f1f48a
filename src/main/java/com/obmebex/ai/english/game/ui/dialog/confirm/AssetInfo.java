/*
 * Shared assets of the confirm dialog: a bitmap font and a distance-field fragment shader, which
 * addMessageContent uses to draw a text message.
 */
package com.obmebex.ai.english.game.ui.dialog.confirm;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "ui.dialog.confirm";

    public AssetInfo() {
        data = new JadeAssetInfo[]{

                new JadeAssetInfo("font_chinese", "BITMAP", "font_chinese.fnt", "", ""),
                new JadeAssetInfo("font_shader", "SHADER", "aienglish/shader/distance_field.frag", "", ""),
        };
    }

}

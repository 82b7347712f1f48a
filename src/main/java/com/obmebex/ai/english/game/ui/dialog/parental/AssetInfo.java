/*
 * Declares the named entries of the parental dialog layout under the type key TYPE, which
 * UiDialogParentalGame.getType returns: a frame image, three question position markers, an input
 * image with three underline images, ten digit buttons, a cancel button, a click sound, a bitmap
 * font and a font shader. UiDialogParentalWorld looks these entries up by name, so every name here
 * must match its lookups.
 */
package com.obmebex.ai.english.game.ui.dialog.parental;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {
    public static String TYPE = "ui.dialog.parental";

    public AssetInfo() {
        // The digit buttons form a three-by-three grid for 1 to 9, with button0 centered below it;
        // the world maps button i to digit i through its tag, and the typed digits are centered
        // over line1 to line3.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("frame", "IMAGE", "frame.png", "600c", "403.5c"),

                new JadeAssetInfo("question_a", "POSITION", "", "507.5c", "151.0c"),
                new JadeAssetInfo("question_b", "POSITION", "", "602c", "151.0c"),
                new JadeAssetInfo("question_c", "POSITION", "", "691c", "151.0c"),

                new JadeAssetInfo("input", "IMAGE", "", "597.5c", "239.0c"),
                new JadeAssetInfo("line1", "IMAGE", "static.txt/line", "499.5c", "269.0c"),
                new JadeAssetInfo("line2", "IMAGE", "static.txt/line", "599.5c", "269.0c"),
                new JadeAssetInfo("line3", "IMAGE", "static.txt/line", "697.5c", "269.0c"),

                new JadeAssetInfo("button1", "BUTTON", "", "455.5c", "353.0c"),
                new JadeAssetInfo("button2", "BUTTON", "", "599.5c", "353.0c"),
                new JadeAssetInfo("button3", "BUTTON", "", "742.5c", "353.0c"),
                new JadeAssetInfo("button4", "BUTTON", "", "455.5c", "469.0c"),
                new JadeAssetInfo("button5", "BUTTON", "", "599.5c", "469.0c"),
                new JadeAssetInfo("button6", "BUTTON", "", "742.5c", "469.0c"),
                new JadeAssetInfo("button7", "BUTTON", "", "455.5c", "586.0c"),
                new JadeAssetInfo("button8", "BUTTON", "", "599.5c", "586.0c"),
                new JadeAssetInfo("button9", "BUTTON", "", "742.5c", "586.0c"),
                new JadeAssetInfo("button0", "BUTTON", "", "599.5c", "701.0c"),

                new JadeAssetInfo("cancel", "BUTTON", "", "866.5c", "93.0c"),

                new JadeAssetInfo("click_1", "SOUND", "/effect/click_1.mp3", "", ""),
                new JadeAssetInfo("font", "BITMAP", "font.fnt", "", ""),
                new JadeAssetInfo("font_shader", "SHADER", "aienglish/shader/distance_field.frag", "", ""),};
    }
}

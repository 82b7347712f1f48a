/*
 * Asset table of the number keypad: its board, the keys 1 to 9 in three rows with 0 below them,
 * and the delete and done keys on either side of 0.
 */
package com.obmebex.ai.english.game.ui.ime.number;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * UiImeNumberGame.getAssetType returns this string, so it is the name under which this table
     * is picked for the keypad.
     */
    public static String TYPE = "ui.ime.number";

    public AssetInfo() {
        // UiImeNumberWorld looks up each key by name, so the names must stay key_0 to key_9,
        // key_delete and key_done, and a missing row leaves that key without a tap. The keys sit
        // in columns at x 480, 600 and 720, 120 apart, and in rows 80 apart: 1 to 3 at 300, down
        // to delete, 0 and done at 60.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "static.txt/board", "600c", "!180c"),
                new JadeAssetInfo("key_1", "BUTTON", "static.txt/key_1", "480c", "!300c"),
                new JadeAssetInfo("key_2", "BUTTON", "static.txt/key_2", "600c", "!300c"),
                new JadeAssetInfo("key_3", "BUTTON", "static.txt/key_3", "720c", "!300c"),
                new JadeAssetInfo("key_4", "BUTTON", "static.txt/key_4", "480c", "!220c"),
                new JadeAssetInfo("key_5", "BUTTON", "static.txt/key_5", "600c", "!220c"),
                new JadeAssetInfo("key_6", "BUTTON", "static.txt/key_6", "720c", "!220c"),
                new JadeAssetInfo("key_7", "BUTTON", "static.txt/key_7", "480c", "!140c"),
                new JadeAssetInfo("key_8", "BUTTON", "static.txt/key_8", "600c", "!140c"),
                new JadeAssetInfo("key_9", "BUTTON", "static.txt/key_9", "720c", "!140c"),
                new JadeAssetInfo("key_delete", "BUTTON", "static.txt/key_delete", "480c", "!60c"),
                new JadeAssetInfo("key_0", "BUTTON", "static.txt/key_0", "600c", "!60c"),
                new JadeAssetInfo("key_done", "BUTTON", "static.txt/key_done", "720c", "!60c"),
        };
    }
}

/*
 * The memory game's table: the nine cards (card_0 to card_8, three rows of three) that turn to
 * show a picture in their "word" slot.
 */
package com.obmebex.ai.english.game.word.memory.card;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "word.memory.card";

    public AssetInfo() {
        data = new JadeAssetInfo[9];
        for (int i = 0; i < 9; i++) {
            data[i] = new JadeAssetInfo("card_" + i, "SPINE", "card.skel", (400 + 200 * (i % 3)) + "c", (180 + 220 * (i / 3)) + "c");
        }
    }
}

/*
 * The move puzzle's table: the board with its star and side bars, the six pieces of the word's
 * picture on their places (select_0 to select_5, from the word's atlas; "{0}" is the game's word),
 * the whole picture and the word's figure shown once the pieces are in order, the six word
 * cards below (card_0 to card_5, the picture goes into their word_moon slot) and the light a piece
 * gives when it finds its place.
 */
package com.obmebex.ai.english.game.word.move.puzzle;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "word.move.puzzle";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("board", "IMAGE", "", "420c", "560c"));
        rows.add(new JadeAssetInfo("star", "SPINE", "star.skel", "800c", "700c"));
        rows.add(new JadeAssetInfo("rectangle_0", "IMAGE", "", "130c", "560c"));
        rows.add(new JadeAssetInfo("rectangle_1", "IMAGE", "", "710c", "560c"));
        for (int i = 0; i < WordMovePuzzleConstants.SLOT_COUNT; i++) {
            rows.add(new JadeAssetInfo("select_" + i, "IMAGE", "{0}.txt/select_" + i,
                    (260 + 160 * (i % 3)) + "c", (640 - 160 * (i / 3)) + "c"));
        }
        rows.add(new JadeAssetInfo("picture", "IMAGE", "{0}.txt/picture", "420c", "560c"));
        rows.add(new JadeAssetInfo("object_position", "POSITION", "", "420", "560"));
        rows.add(new JadeAssetInfo("object", "SPINE", "{0}.skel", "420c", "560c"));
        for (int i = 0; i < WordMovePuzzleConstants.CARD_COUNT; i++) {
            rows.add(new JadeAssetInfo("card_" + i, "SPINE", "card.skel", (250 + 350 * (i % 3)) + "c", (240 - 160 * (i / 3)) + "c"));
        }
        rows.add(new JadeAssetInfo("light", "SPINE", "light.skel"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

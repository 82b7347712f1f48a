/*
 * Lists the entities of the assembling machine: the scene transition, the machine hand (its bones
 * att1 and att2 carry the two pieces of a round), the line the object stands on and its shadow,
 * the finished object's animation, the six places of the pieces (display1-6); the pieces of the
 * word's object (select1-6 the right ones, wrong1-6 the others) and the voice of each part and of
 * the sentence, from the word's files ("{0}" is the game's word).
 */
package com.obmebex.ai.english.game.object.puzzle.assemble2;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.puzzle.assemble2";

    public AssetInfo() {
        super();
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"));
        rows.add(new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"));
        rows.add(new JadeAssetInfo("machine_hand", "SPINE", "machine_hand.skel", "760c", "120c"));
        rows.add(new JadeAssetInfo("line", "IMAGE", "static.txt/line", "400c", "620c"));
        rows.add(new JadeAssetInfo("shadow", "IMAGE", "static.txt/shadow", "400c", "600c"));
        rows.add(new JadeAssetInfo("object", "SPINE", "object.skel", "400c", "380c"));
        for (int i = 1; i <= PuzzleConstants.ROUND_COUNT; i++) {
            String x = (280 + 120 * ((i - 1) % 3)) + "c";
            String y = (300 + 160 * ((i - 1) / 3)) + "c";
            rows.add(new JadeAssetInfo("display" + i, "IMAGE", "{0}.txt/display" + i, x, y));
            rows.add(new JadeAssetInfo("select" + i, "IMAGE", "{0}.txt/select" + i));
            rows.add(new JadeAssetInfo("wrong" + i, "IMAGE", "{0}.txt/wrong" + i));
            rows.add(new JadeAssetInfo("en_" + i, "SOUND", "{0}_" + i + ".mp3"));
        }
        rows.add(new JadeAssetInfo("sentence", "SOUND", "{0}_sentence.mp3"));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

/*
 * The asset table of the listening race: the card ("board", its bone "att" carries the word's
 * look), the judge mark that shows right or wrong on it, and the places of the five cards of each
 * side (pos_l1 to pos_l5 on the parent's left half, pos_r1 to pos_r5 on the child's right half).
 */
package com.obmebex.ai.english.game.family.listen.race;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "family.listen.race";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("board", "SPINE", "board.skel"),
                new JadeAssetInfo("judge", "SPINE", "judge.skel"),
                new JadeAssetInfo("pos_l1", "POSITION", "", "120", "60"),
                new JadeAssetInfo("pos_l2", "POSITION", "", "300", "200"),
                new JadeAssetInfo("pos_l3", "POSITION", "", "120", "340"),
                new JadeAssetInfo("pos_l4", "POSITION", "", "300", "480"),
                new JadeAssetInfo("pos_l5", "POSITION", "", "120", "620"),
                new JadeAssetInfo("pos_r1", "POSITION", "", "1080", "740"),
                new JadeAssetInfo("pos_r2", "POSITION", "", "900", "600"),
                new JadeAssetInfo("pos_r3", "POSITION", "", "1080", "460"),
                new JadeAssetInfo("pos_r4", "POSITION", "", "900", "320"),
                new JadeAssetInfo("pos_r5", "POSITION", "", "1080", "180")
        };
    }
}

/*
 * The asset table of the math.equation.ladybug game: the scene, the tree and the equation board,
 * the ladybug that shows the sum, the two answer ladybugs (the slots), the five choice ladybugs,
 * the five places of the equation's tokens; the numbers on the ladybugs (plain and stroked), the
 * numbers, plus and equal of the equation.
 */
package com.obmebex.ai.english.game.math.equation.ladybug;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Builds the asset table of the ladybug addition game in the constructor and stores it in the
 * inherited data field. The rows fall into three groups. The first is the scene pieces, each with
 * a file and two coordinates. The second is five POSITION rows that carry only coordinates. The
 * third is the number, plus and equal pictures, taken from the number.txt atlas with empty
 * coordinates. Every name appears once in the array.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * The type key of this table. It is public and static but not final.
     */
    public static String TYPE = "math.equation.ladybug";

    /**
     * The constructor only fills data. The order of the rows is the order written in the array.
     */
    public AssetInfo() {
        // The two answer bugs sit 170 either side of x 600, at 430 and 770. The five choice bugs
        // step 200 from 200 to 1000, so the middle one is at 600. The five positions share the
        // equation board's y of 90 and step 120 from 360 to 840. An equation such as 3 + 4 = 7 has
        // five tokens, one for each place. Each number from 1 to 9 has three pictures: number_n,
        // number_n_stroke and the bare digit n. There are no rows for 0 or for two-digit numbers
        // such as 10.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_tree", "SPINE", "tree.skel", "600c", "400c"),
                new JadeAssetInfo("equation", "SPINE", "equation.skel", "600c", "90c"),
                new JadeAssetInfo("question_bug", "SPINE", "question_bug.skel", "600c", "250c"),
                new JadeAssetInfo("answer_bug_1", "SPINE", "answer_bug.skel", "430c", "440c"),
                new JadeAssetInfo("answer_bug_2", "SPINE", "answer_bug.skel", "770c", "440c"),
                new JadeAssetInfo("choice_bug_1", "SPINE", "choice_bug.skel", "200c", "680c"),
                new JadeAssetInfo("choice_bug_2", "SPINE", "choice_bug.skel", "400c", "680c"),
                new JadeAssetInfo("choice_bug_3", "SPINE", "choice_bug.skel", "600c", "680c"),
                new JadeAssetInfo("choice_bug_4", "SPINE", "choice_bug.skel", "800c", "680c"),
                new JadeAssetInfo("choice_bug_5", "SPINE", "choice_bug.skel", "1000c", "680c"),
                new JadeAssetInfo("position_1", "POSITION", "", "360c", "90c"),
                new JadeAssetInfo("position_2", "POSITION", "", "480c", "90c"),
                new JadeAssetInfo("position_3", "POSITION", "", "600c", "90c"),
                new JadeAssetInfo("position_4", "POSITION", "", "720c", "90c"),
                new JadeAssetInfo("position_5", "POSITION", "", "840c", "90c"),
                new JadeAssetInfo("number_1", "IMAGE", "number.txt/number_1", "", ""),
                new JadeAssetInfo("number_1_stroke", "IMAGE", "number.txt/number_1_stroke", "", ""),
                new JadeAssetInfo("1", "IMAGE", "number.txt/1", "", ""),
                new JadeAssetInfo("number_2", "IMAGE", "number.txt/number_2", "", ""),
                new JadeAssetInfo("number_2_stroke", "IMAGE", "number.txt/number_2_stroke", "", ""),
                new JadeAssetInfo("2", "IMAGE", "number.txt/2", "", ""),
                new JadeAssetInfo("number_3", "IMAGE", "number.txt/number_3", "", ""),
                new JadeAssetInfo("number_3_stroke", "IMAGE", "number.txt/number_3_stroke", "", ""),
                new JadeAssetInfo("3", "IMAGE", "number.txt/3", "", ""),
                new JadeAssetInfo("number_4", "IMAGE", "number.txt/number_4", "", ""),
                new JadeAssetInfo("number_4_stroke", "IMAGE", "number.txt/number_4_stroke", "", ""),
                new JadeAssetInfo("4", "IMAGE", "number.txt/4", "", ""),
                new JadeAssetInfo("number_5", "IMAGE", "number.txt/number_5", "", ""),
                new JadeAssetInfo("number_5_stroke", "IMAGE", "number.txt/number_5_stroke", "", ""),
                new JadeAssetInfo("5", "IMAGE", "number.txt/5", "", ""),
                new JadeAssetInfo("number_6", "IMAGE", "number.txt/number_6", "", ""),
                new JadeAssetInfo("number_6_stroke", "IMAGE", "number.txt/number_6_stroke", "", ""),
                new JadeAssetInfo("6", "IMAGE", "number.txt/6", "", ""),
                new JadeAssetInfo("number_7", "IMAGE", "number.txt/number_7", "", ""),
                new JadeAssetInfo("number_7_stroke", "IMAGE", "number.txt/number_7_stroke", "", ""),
                new JadeAssetInfo("7", "IMAGE", "number.txt/7", "", ""),
                new JadeAssetInfo("number_8", "IMAGE", "number.txt/number_8", "", ""),
                new JadeAssetInfo("number_8_stroke", "IMAGE", "number.txt/number_8_stroke", "", ""),
                new JadeAssetInfo("8", "IMAGE", "number.txt/8", "", ""),
                new JadeAssetInfo("number_9", "IMAGE", "number.txt/number_9", "", ""),
                new JadeAssetInfo("number_9_stroke", "IMAGE", "number.txt/number_9_stroke", "", ""),
                new JadeAssetInfo("9", "IMAGE", "number.txt/9", "", ""),
                new JadeAssetInfo("plus", "IMAGE", "number.txt/plus", "", ""),
                new JadeAssetInfo("equal", "IMAGE", "number.txt/equal", "", ""),
        };
    }
}

/*
 * The asset table of the math.puzzle.symmetry game: the scene, the scene's spine (the left half of
 * the picture, the right half and the line between), the object that leaves at the end, the
 * separating line, the three answer boxes, the pieces (src_ where they wait, dest_ where they
 * belong; "same" groups pieces that fit each other's places), the intro shapes, the right and
 * wrong marks with their signs, the light, and the pictures the judge asks about.
 */
package com.obmebex.ai.english.game.math.puzzle.symmetry;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.puzzle.symmetry";

    public AssetInfo() {
        List<JadeAssetInfo> rows = new ArrayList<>(Arrays.asList(
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_spine", "SPINE", "scene_spine.skel", "600c", "400c"),
                new JadeAssetInfo("object", "SPINE", "object.skel", "600c", "400c"),
                new JadeAssetInfo("intro_shape", "SPINE", "intro_shape.skel", "", ""),
                new JadeAssetInfo("static", "ATLAS", "static.txt", "", ""),
                new JadeAssetInfo("separate_line", "IMAGE", "symmetry.txt/separate_line", "600c", "400c"),
                new JadeAssetInfo("line", "IMAGE", "symmetry.txt/line", "", ""),
                new JadeAssetInfo("part_left", "IMAGE", "symmetry.txt/part_left", "", ""),
                new JadeAssetInfo("part_right", "IMAGE", "symmetry.txt/part_right", "", ""),
                new JadeAssetInfo("right", "IMAGE", "symmetry.txt/right", "", ""),
                new JadeAssetInfo("wrong", "IMAGE", "symmetry.txt/wrong", "", ""),
                new JadeAssetInfo("right_sign", "IMAGE", "symmetry.txt/right_sign", "", ""),
                new JadeAssetInfo("wrong_sign", "IMAGE", "symmetry.txt/wrong_sign", "", ""),
                new JadeAssetInfo("light", "IMAGE", "symmetry.txt/light", "", ""),
                new JadeAssetInfo("same", "VALUE", "p2-p3", "", "")));
        for (int i = 0; i < 3; i++) {
            rows.add(new JadeAssetInfo("box" + i, "IMAGE", "symmetry.txt/box", "100c", (200 + 200 * i) + "c"));
        }
        // The pieces wait at the bottom; their places lie on the right half of the picture
        for (int i = 1; i <= 3; i++) {
            rows.add(new JadeAssetInfo("src_p" + i, "IMAGE", "symmetry.txt/src_p" + i, (150 + 200 * i) + "c", "700c"));
            rows.add(new JadeAssetInfo("dest_p" + i, "IMAGE", "symmetry.txt/dest_p" + i, "700c", (150 + 150 * i) + "c"));
        }
        for (int i = 1; i <= MathPuzzleSymmetryWorld.RIGHT_QUESTION_NUMBER; i++) {
            rows.add(new JadeAssetInfo("right_" + i, "IMAGE", "question.txt/right_" + i, "", ""));
        }
        for (int i = 1; i <= MathPuzzleSymmetryWorld.WRONG_QUESTION_NUMBER; i++) {
            rows.add(new JadeAssetInfo("wrong_" + i, "IMAGE", "question.txt/wrong_" + i, "", ""));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

/*
 * The asset table of the math.shape.puzzle game: the scene and its transition; the paper with the
 * answer cards (the right one, its light, two wrong ones) and three layouts of their places
 * (mode_N_); the parts of each key's puzzle (<key>_parts) and per part its question, the light of
 * the solved question, the scale of its pieces, the right piece with its place and a wrong piece.
 */
package com.obmebex.ai.english.game.math.shape.puzzle;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.shape.puzzle";

    public AssetInfo() {
        List<JadeAssetInfo> rows = new ArrayList<>(Arrays.asList(
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("paper", "IMAGE", "puzzle.txt/paper", "600c", "300c"),
                new JadeAssetInfo("answer_1", "IMAGE", "puzzle.txt/answer", "350c", "300c"),
                new JadeAssetInfo("answer_light_1", "IMAGE", "puzzle.txt/answer_light", "350c", "300c"),
                new JadeAssetInfo("wrong_1", "IMAGE", "puzzle.txt/wrong_1", "600c", "300c"),
                new JadeAssetInfo("wrong_2", "IMAGE", "puzzle.txt/wrong_2", "850c", "300c"),
                new JadeAssetInfo("frog_parts", "VALUE", "circle", "", ""),
                new JadeAssetInfo("race_car_parts", "VALUE", "circle", "", ""),
                new JadeAssetInfo("circle_puzzle_scale", "VALUE", "0.8", "", ""),
                new JadeAssetInfo("circle_question", "IMAGE", "puzzle.txt/question", "600c", "300c"),
                new JadeAssetInfo("circle_question_light", "IMAGE", "puzzle.txt/question_light", "600c", "300c"),
                new JadeAssetInfo("circle_puzzle_right_1", "IMAGE", "puzzle.txt/piece_right", "350c", "620c"),
                new JadeAssetInfo("circle_puzzle_right_target_position_1", "POSITION", "", "600c", "300c"),
                new JadeAssetInfo("circle_puzzle_wrong_1", "IMAGE", "puzzle.txt/piece_wrong", "850c", "620c")));
        // The places of the three cards in each layout
        int[][] layouts = {{350, 600, 850}, {600, 850, 350}, {850, 350, 600}};
        for (int mode = 1; mode <= layouts.length; mode++) {
            for (int card = 1; card <= 3; card++) {
                rows.add(new JadeAssetInfo("mode_" + mode + "_" + card, "POSITION", "", layouts[mode - 1][card - 1] + "c", "300c"));
            }
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

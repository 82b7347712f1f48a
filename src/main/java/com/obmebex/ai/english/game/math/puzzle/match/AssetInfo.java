/*
 * The asset table of the math.puzzle.match game: the scene and its transition, the groove the
 * tile is dragged into, the places of the question, the answer and the three choices, the card
 * light and the finish animation with its backdrop, and the word's five question pictures and
 * five answer tiles (regions of the word's atlas).
 */
package com.obmebex.ai.english.game.math.puzzle.match;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.puzzle.match";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("groove", "IMAGE", "groove.png", "600c", "300c"),
                new JadeAssetInfo("question_pos", "POSITION", "", "600c", "300c"),
                new JadeAssetInfo("answer_pos", "POSITION", "", "600c", "300c"),
                new JadeAssetInfo("select_pos_1", "POSITION", "", "300c", "640c"),
                new JadeAssetInfo("select_pos_2", "POSITION", "", "600c", "640c"),
                new JadeAssetInfo("select_pos_3", "POSITION", "", "900c", "640c"),
                new JadeAssetInfo("card_light", "SPINE", "card_light.skel", "600c", "300c"),
                new JadeAssetInfo("finish_bg", "IMAGE", "finish_bg.png", "600c", "300c"),
                new JadeAssetInfo("finish", "SPINE", "finish.skel", "600c", "300c"),
                new JadeAssetInfo("finish_scale", "VALUE", "1", "", ""),
                new JadeAssetInfo("finish_animation_name", "VALUE", "effect", "", ""),
                new JadeAssetInfo("question_1", "IMAGE", "{0}.txt/question_1", "", ""),
                new JadeAssetInfo("question_2", "IMAGE", "{0}.txt/question_2", "", ""),
                new JadeAssetInfo("question_3", "IMAGE", "{0}.txt/question_3", "", ""),
                new JadeAssetInfo("question_4", "IMAGE", "{0}.txt/question_4", "", ""),
                new JadeAssetInfo("question_5", "IMAGE", "{0}.txt/question_5", "", ""),
                new JadeAssetInfo("answer_1", "IMAGE", "{0}.txt/answer_1", "", ""),
                new JadeAssetInfo("answer_2", "IMAGE", "{0}.txt/answer_2", "", ""),
                new JadeAssetInfo("answer_3", "IMAGE", "{0}.txt/answer_3", "", ""),
                new JadeAssetInfo("answer_4", "IMAGE", "{0}.txt/answer_4", "", ""),
                new JadeAssetInfo("answer_5", "IMAGE", "{0}.txt/answer_5", "", ""),
        };
    }
}

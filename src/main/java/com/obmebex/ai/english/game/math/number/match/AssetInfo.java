/*
 * The asset table of the math.number.match game: the scene and its transition, and for each of
 * the three numbers (the game's arguments {0} to {2}) its question, the groove it goes in, the
 * number piece that is dragged (choice), its look once placed (display), the finished question
 * (complete) and the character that waves when it is matched (animation).
 */
package com.obmebex.ai.english.game.math.number.match;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "math.number.match";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("question_1", "IMAGE", "question.txt/{0}", "300c", "220c"),
                new JadeAssetInfo("question_2", "IMAGE", "question.txt/{1}", "600c", "220c"),
                new JadeAssetInfo("question_3", "IMAGE", "question.txt/{2}", "900c", "220c"),
                new JadeAssetInfo("groove_1", "IMAGE", "static.txt/groove", "300c", "420c"),
                new JadeAssetInfo("groove_2", "IMAGE", "static.txt/groove", "600c", "420c"),
                new JadeAssetInfo("groove_3", "IMAGE", "static.txt/groove", "900c", "420c"),
                new JadeAssetInfo("display_1", "IMAGE", "display.txt/{0}", "300c", "420c"),
                new JadeAssetInfo("display_2", "IMAGE", "display.txt/{1}", "600c", "420c"),
                new JadeAssetInfo("display_3", "IMAGE", "display.txt/{2}", "900c", "420c"),
                new JadeAssetInfo("complete_1", "IMAGE", "complete.txt/{0}", "300c", "320c"),
                new JadeAssetInfo("complete_2", "IMAGE", "complete.txt/{1}", "600c", "320c"),
                new JadeAssetInfo("complete_3", "IMAGE", "complete.txt/{2}", "900c", "320c"),
                new JadeAssetInfo("animation_1", "SPINE", "animation.skel", "300c", "320c"),
                new JadeAssetInfo("animation_2", "SPINE", "animation.skel", "600c", "320c"),
                new JadeAssetInfo("animation_3", "SPINE", "animation.skel", "900c", "320c"),
                new JadeAssetInfo("choice_1", "IMAGE", "choice.txt/{0}", "300c", "660c"),
                new JadeAssetInfo("choice_2", "IMAGE", "choice.txt/{1}", "600c", "660c"),
                new JadeAssetInfo("choice_3", "IMAGE", "choice.txt/{2}", "900c", "660c"),
        };
    }
}

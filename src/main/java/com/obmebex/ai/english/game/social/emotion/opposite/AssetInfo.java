/*
 * The asset table of the opposite emotions game: the scene's transition, the table, the actor, the
 * rope that brings in the card frame (slots att1 and att2, the frame on a bone of its own), the two
 * choices, the five emotion cards, and the pictures the rope and the cards take.
 */
package com.obmebex.ai.english.game.social.emotion.opposite;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "social.emotion.opposite";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_transition", "SPINE", "transition.skel", "600c", "400c"),
                new JadeAssetInfo("table", "IMAGE", "table.png", "600c", "700c"),
                new JadeAssetInfo("actor", "SPINE", "actor.skel", "300c", "420c"),
                new JadeAssetInfo("rope", "SPINE", "rope.skel", "800c", "200c"),
                new JadeAssetInfo("choice_1", "IMAGE", "choice_happy.png", "250c", "650c"),
                new JadeAssetInfo("choice_2", "IMAGE", "choice_sad.png", "950c", "650c"),
                new JadeAssetInfo("card_1", "SPINE", "card.skel", "200c", "420c"),
                new JadeAssetInfo("card_2", "SPINE", "card.skel", "400c", "420c"),
                new JadeAssetInfo("card_3", "SPINE", "card.skel", "600c", "420c"),
                new JadeAssetInfo("card_4", "SPINE", "card.skel", "800c", "420c"),
                new JadeAssetInfo("card_5", "SPINE", "card.skel", "1000c", "420c"),
                new JadeAssetInfo("card_frame", "IMAGE", "card_frame.png"),
                new JadeAssetInfo("emotion_1", "IMAGE", "emotion_1.png"),
                new JadeAssetInfo("emotion_2", "IMAGE", "emotion_2.png"),
                new JadeAssetInfo("emotion_3", "IMAGE", "emotion_3.png"),
                new JadeAssetInfo("emotion_4", "IMAGE", "emotion_4.png"),
                new JadeAssetInfo("emotion_5", "IMAGE", "emotion_5.png")
        };
    }
}

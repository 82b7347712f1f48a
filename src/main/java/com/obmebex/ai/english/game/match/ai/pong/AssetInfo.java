/*
 * The asset table of the pong match: the table and its frame (lit on the side that lost a point),
 * the stars and meteors behind it, the ball (its picture is the "att" region of the word's atlas),
 * the two paddles, the places of the two scores and their digits, the curtain, the finish scene
 * with the two players' winner and loser figures, and the collision effect.
 */
package com.obmebex.ai.english.game.match.ai.pong;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "match.ai.pong";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_back", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("bg_star", "SPINE", "bg_star.skel", "600c", "400c"),
                new JadeAssetInfo("bg_meteor", "SPINE", "bg_meteor.skel", "600c", "400c"),
                new JadeAssetInfo("frame", "SPINE", "frame.skel", "600c", "400c"),
                new JadeAssetInfo("pong", "SPINE", "pong.skel", "600c", "400c"),
                new JadeAssetInfo("player_left", "SPINE", "player.skel", "160c", "400c"),
                new JadeAssetInfo("player_right", "SPINE", "player.skel", "1040c", "400c"),
                new JadeAssetInfo("pos_score_left", "POSITION", "", "420c", "90c"),
                new JadeAssetInfo("pos_score_right", "POSITION", "", "780c", "90c"),
                new JadeAssetInfo("score", "LIST", "static.txt/score"),
                new JadeAssetInfo("curtain", "SPINE", "curtain.skel", "600c", "400c"),
                new JadeAssetInfo("finish_scene", "SPINE", "finish_scene.skel", "600c", "400c"),
                new JadeAssetInfo("finish_left_boy", "SPINE", "finish_boy.skel", "360c", "400c"),
                new JadeAssetInfo("finish_right_boy", "SPINE", "finish_boy.skel", "840c", "400c"),
                new JadeAssetInfo("collision", "SPINE", "collision.skel", "", ""),
                new JadeAssetInfo("text", "FONT", "shared/font/helvetical.ttf")
        };
    }
}

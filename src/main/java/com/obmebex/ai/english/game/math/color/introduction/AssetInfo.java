/*
 * The table of the "math.color.introduction" game: the scene and its transition, the paper with
 * the five things of the colour, the teaching board, the butterfly, the paint bottles, the drawing
 * to colour and its figure, the question picture with its answers, the power jars and the flying
 * star, the places of the things made from bone_drag, the round's two colours and its sounds. The
 * answers lie on the places of step 4 that the answers made from bone_drag take.
 */
package com.obmebex.ai.english.game.math.color.introduction;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * A plain table: the constructor fills the inherited data array and nothing else, so adding or
 * moving a thing of the scene means editing its row there.
 */
public class AssetInfo extends JadeAssetInfo {

    /**
     * The type string of the colour introduction game, as its game's comment names it.
     */
    public static String TYPE = "math.color.introduction";

    /**
     * Several rows repeat the place of another and must move with it: color_bottle1 to 3 sit at x
     * 330, 610 and 890 on y 200, the same as create_click_step3_1 to 3; question sits at 600,420
     * like create_touch_step4; and answer1 to 4 share their x and y with create_click_step4_1 to 4
     * (380,330; 520,520; 690,330; 820,520), which zigzag between two heights.
     */
    public AssetInfo() {
        // The five create_click_step2 places step 140 along x from 320 to 880 at y 430, the height
        // of the paper and teaching board, one for each of color_object1 to 5. The power jars
        // stand in a column at x 1130, stepping down 120 from y 680 to 320 with power1 on top.
        // draw_color and its skeleton draw_color_spine share 600,450. Rows with empty x and y,
        // such as draw_att, flying_star, the colour objects and the two sounds, carry no place in
        // the table; main_color and original_color are VALUE rows holding colour strings rather
        // than file paths.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"),
                new JadeAssetInfo("paper", "IMAGE", "static.txt/paper", "600c", "430c"),
                new JadeAssetInfo("color_teach", "SPINE", "color_teach.skel", "600c", "430c"),
                new JadeAssetInfo("butterfly", "SPINE", "butterfly.skel", "1080c", "620c"),
                new JadeAssetInfo("color_bottle1", "SPINE", "color_bottle.skel", "330c", "200c"),
                new JadeAssetInfo("color_bottle2", "SPINE", "color_bottle.skel", "610c", "200c"),
                new JadeAssetInfo("color_bottle3", "SPINE", "color_bottle.skel", "890c", "200c"),
                new JadeAssetInfo("draw_color", "IMAGE", "static.txt/draw_color", "600c", "450c"),
                new JadeAssetInfo("draw_att", "IMAGE", "static.txt/draw_att", "", ""),
                new JadeAssetInfo("draw_color_spine", "SPINE", "draw_color.skel", "600c", "450c"),
                new JadeAssetInfo("question", "SPINE", "question.skel", "600c", "420c"),
                new JadeAssetInfo("power1", "SPINE", "power.skel", "1130c", "680c"),
                new JadeAssetInfo("power2", "SPINE", "power.skel", "1130c", "560c"),
                new JadeAssetInfo("power3", "SPINE", "power.skel", "1130c", "440c"),
                new JadeAssetInfo("power4", "SPINE", "power.skel", "1130c", "320c"),
                new JadeAssetInfo("flying_star", "SPINE", "flying_star.skel", "", ""),
                new JadeAssetInfo("answer1", "IMAGE", "static.txt/answer1", "380c", "330c"),
                new JadeAssetInfo("answer2", "IMAGE", "static.txt/answer2", "520c", "520c"),
                new JadeAssetInfo("answer3", "IMAGE", "static.txt/answer3", "690c", "330c"),
                new JadeAssetInfo("answer4", "IMAGE", "static.txt/answer4", "820c", "520c"),
                new JadeAssetInfo("color_object1", "IMAGE", "static.txt/color_object1", "", ""),
                new JadeAssetInfo("color_object2", "IMAGE", "static.txt/color_object2", "", ""),
                new JadeAssetInfo("color_object3", "IMAGE", "static.txt/color_object3", "", ""),
                new JadeAssetInfo("color_object4", "IMAGE", "static.txt/color_object4", "", ""),
                new JadeAssetInfo("color_object5", "IMAGE", "static.txt/color_object5", "", ""),
                new JadeAssetInfo("create_click_step2_1", "POSITION", "", "320c", "430c"),
                new JadeAssetInfo("create_click_step2_2", "POSITION", "", "460c", "430c"),
                new JadeAssetInfo("create_click_step2_3", "POSITION", "", "600c", "430c"),
                new JadeAssetInfo("create_click_step2_4", "POSITION", "", "740c", "430c"),
                new JadeAssetInfo("create_click_step2_5", "POSITION", "", "880c", "430c"),
                new JadeAssetInfo("create_click_step3_1", "POSITION", "", "330c", "200c"),
                new JadeAssetInfo("create_click_step3_2", "POSITION", "", "610c", "200c"),
                new JadeAssetInfo("create_click_step3_3", "POSITION", "", "890c", "200c"),
                new JadeAssetInfo("create_touch_step4", "POSITION", "", "600c", "420c"),
                new JadeAssetInfo("create_click_step4_1", "POSITION", "", "380c", "330c"),
                new JadeAssetInfo("create_click_step4_2", "POSITION", "", "520c", "520c"),
                new JadeAssetInfo("create_click_step4_3", "POSITION", "", "690c", "330c"),
                new JadeAssetInfo("create_click_step4_4", "POSITION", "", "820c", "520c"),
                new JadeAssetInfo("main_color", "VALUE", "e53935ff", "", ""),
                new JadeAssetInfo("original_color", "VALUE", "ffffffff", "", ""),
                new JadeAssetInfo("sound_paint", "SOUND", "sound_paint.mp3", "", ""),
                new JadeAssetInfo("sound_dance", "SOUND", "sound_dance.mp3", "", ""),
        };
    }
}

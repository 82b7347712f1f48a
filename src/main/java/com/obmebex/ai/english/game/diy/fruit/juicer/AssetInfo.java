/*
 * The asset table of the fruit juicer: the scene with the juicer (its fruit places, recipe
 * slots and the drop and press areas), the juicer's cap, the cup of juice and where the hints
 * point, and the sounds of the round.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "diy.fruit.juicer";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "0", "0"),
                new JadeAssetInfo("cap", "SPINE", "cap.skel", "600c", "90c"),
                new JadeAssetInfo("cup", "SPINE", "cup.skel", "1000c", "420c"),
                new JadeAssetInfo("cup_pos", "POSITION", "", "1000c", "420c"),
                new JadeAssetInfo("button_pos", "POSITION", "", "1080c", "700c"),
                new JadeAssetInfo("drink", "SOUND", "drink.mp3"),
                new JadeAssetInfo("juicer", "SOUND", "juicer.mp3"),
                new JadeAssetInfo("juice", "SOUND", "juice.mp3"),
                new JadeAssetInfo("cover", "SOUND", "cover.mp3"),
                new JadeAssetInfo("drop_fruit", "SOUND", "drop_fruit.mp3"),
                new JadeAssetInfo("object_slide_in", "SOUND", "/effect/object_slide_in.mp3"),
                new JadeAssetInfo("object_slide_in2", "SOUND", "/effect/object_slide_in2.mp3"),
                new JadeAssetInfo("tape1", "SOUND", "/effect/tape1.mp3"),
                new JadeAssetInfo("sound_correct_all", "SOUND", "/effect/sound_correct_all.mp3")
        };
    }
}

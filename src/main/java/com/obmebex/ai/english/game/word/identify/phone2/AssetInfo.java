/*
 * Lists the phone game's assets: the phone (its icon, word and number slots and the five boxes
 * bb_select_1 to 5 the child taps), the friend who answers in a bubble (its mask slot clips the
 * bubble), the foreground, the pictures the phone shows (static.txt: the right icon and four wrong
 * ones with their words, the big icon and the eleven digits of the number), the music and the
 * phone's sounds. The voices are found by their names.
 */
package com.obmebex.ai.english.game.word.identify.phone2;

import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "word.identify.phone2";

    public AssetInfo() {
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("scene_phone", "SPINE", "scene_phone.skel", "600c", "400c"));
        rows.add(new JadeAssetInfo("scene_answer", "SPINE", "scene_answer.skel", "900c", "300c"));
        rows.add(new JadeAssetInfo("scene_fg", "SPINE", "scene_fg.skel", "600c", "400c"));
        for (String answer : new String[]{"right", "wrong_1", "wrong_2", "wrong_3", "wrong_4"}) {
            rows.add(new JadeAssetInfo("icon_" + answer, "IMAGE", "static.txt/icon_" + answer));
            rows.add(new JadeAssetInfo("word_normal_" + answer, "IMAGE", "static.txt/word_normal_" + answer));
            rows.add(new JadeAssetInfo("word_highlight_" + answer, "IMAGE", "static.txt/word_highlight_" + answer));
        }
        rows.add(new JadeAssetInfo("big_icon", "IMAGE", "static.txt/big_icon"));
        for (int i = 1; i <= 11; i++) {
            rows.add(new JadeAssetInfo("phone_number_" + i, "IMAGE", "static.txt/phone_number_" + i));
        }
        rows.add(new JadeAssetInfo("bgm", "MUSIC", "/sound/game/bgm/bgm_1.mp3"));
        for (String sound : new String[]{"sfx_slide_unlock", "sfx_slide_in", "sfx_match", "sfx_fail", "sfx_phone_dial",
                "sfx_phone_vibrate", "sfx_phone_pick_up", "sfx_bubble_appear"}) {
            rows.add(new JadeAssetInfo(sound, "SOUND", "/sfx/" + sound + ".mp3"));
        }
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}

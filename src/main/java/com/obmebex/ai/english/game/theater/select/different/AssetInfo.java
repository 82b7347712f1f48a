/*
 * The asset table of the odd-one-out theatre: the speakers and lights of the stage, the six seats
 * (placeholders, two rows of three), and the chair, seat light and look-alike object that each
 * round puts on the seats.
 */
package com.obmebex.ai.english.game.theater.select.different;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Each row gives an asset name, its kind (SPINE, POSITION or SOUND), its file and an x and a y.
 * The world looks assets up by these names, so renaming a row means renaming its lookups too.
 */
public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "theater.select.different";

    /**
     * The rows are rebuilt for each new table and replace whatever data held before.
     */
    public AssetInfo() {
        // Four corner speakers share one skeleton, at x 80 or 1040 and y 80 or 560. Six small
        // lights share another, spaced 160 apart from x 200 to 1000, so they are balanced around
        // the main light at x 600. The six seat positions lie in two rows (y 330 and 620) of three
        // columns (x 340, 600, 860). Each side column is 260 from the middle one. The chair, seat
        // light and object rows have no position, and the sound rows are paths under /effect/.
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("speaker1", "SPINE", "speaker.skel", "80", "80"),
                new JadeAssetInfo("speaker2", "SPINE", "speaker.skel", "1040", "80"),
                new JadeAssetInfo("speaker3", "SPINE", "speaker.skel", "80", "560"),
                new JadeAssetInfo("speaker4", "SPINE", "speaker.skel", "1040", "560"),
                new JadeAssetInfo("bg_light", "SPINE", "bg_light.skel", "600c", "60c"),
                new JadeAssetInfo("bg_light_1", "SPINE", "bg_light_small.skel", "200c", "40c"),
                new JadeAssetInfo("bg_light_2", "SPINE", "bg_light_small.skel", "360c", "40c"),
                new JadeAssetInfo("bg_light_3", "SPINE", "bg_light_small.skel", "520c", "40c"),
                new JadeAssetInfo("bg_light_4", "SPINE", "bg_light_small.skel", "680c", "40c"),
                new JadeAssetInfo("bg_light_5", "SPINE", "bg_light_small.skel", "840c", "40c"),
                new JadeAssetInfo("bg_light_6", "SPINE", "bg_light_small.skel", "1000c", "40c"),
                new JadeAssetInfo("object_pos_a", "POSITION", "", "340c", "330c"),
                new JadeAssetInfo("object_pos_b", "POSITION", "", "600c", "330c"),
                new JadeAssetInfo("object_pos_c", "POSITION", "", "860c", "330c"),
                new JadeAssetInfo("object_pos_d", "POSITION", "", "340c", "620c"),
                new JadeAssetInfo("object_pos_e", "POSITION", "", "600c", "620c"),
                new JadeAssetInfo("object_pos_f", "POSITION", "", "860c", "620c"),
                new JadeAssetInfo("chair", "SPINE", "chair.skel", "", ""),
                new JadeAssetInfo("right_light", "SPINE", "right_light.skel", "", ""),
                new JadeAssetInfo("object_main_a", "SPINE", "object_main_a.skel", "", ""),
                new JadeAssetInfo("object_slide_in2", "SOUND", "/effect/object_slide_in2.mp3", "", ""),
                new JadeAssetInfo("object_slide_in3", "SOUND", "/effect/object_slide_in3.mp3", "", ""),
                new JadeAssetInfo("sound_correct", "SOUND", "/effect/sound_correct.mp3", "", ""),
                new JadeAssetInfo("sound_incorrect", "SOUND", "/effect/sound_incorrect.mp3", "", "")
        };
    }
}

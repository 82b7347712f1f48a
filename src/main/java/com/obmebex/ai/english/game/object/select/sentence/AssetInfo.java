/*
 * The asset table of the sentence game: the two boards that slide in (middle, bottom), the centre
 * of the rows of frames and the spacing of the slots (item_initial, item_offset), the five places
 * the items scatter to (away_a to away_e), the effect that brings each block in and the sounds
 * of the boards sliding in and of a right and a wrong answer.
 */
package com.obmebex.ai.english.game.object.select.sentence;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.select.sentence";

    public AssetInfo() {
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("middle", "SPINE", "middle.skel", "600", "400", "1"),
                new JadeAssetInfo("bottom", "SPINE", "bottom.skel", "600", "400", "1"),
                new JadeAssetInfo("item_initial", "POSITION", "", "600", "250"),
                new JadeAssetInfo("item_offset", "POSITION", "", "220", "200"),
                new JadeAssetInfo("away_a", "POSITION", "", "150", "620"),
                new JadeAssetInfo("away_b", "POSITION", "", "375", "660"),
                new JadeAssetInfo("away_c", "POSITION", "", "600", "620"),
                new JadeAssetInfo("away_d", "POSITION", "", "825", "660"),
                new JadeAssetInfo("away_e", "POSITION", "", "1050", "620"),
                new JadeAssetInfo("block_transition", "SPINE", "block_transition.skel"),
                new JadeAssetInfo("object_slide_in1", "SOUND", "object_slide_in1.mp3"),
                new JadeAssetInfo("object_slide_in2", "SOUND", "object_slide_in2.mp3"),
                new JadeAssetInfo("bird_extra", "SOUND", "bird_extra.mp3"),
                new JadeAssetInfo("sound_correct", "SOUND", "/effect/sound_correct.mp3"),
                new JadeAssetInfo("sound_incorrect", "SOUND", "/effect/sound_incorrect.mp3")
        };
    }
}

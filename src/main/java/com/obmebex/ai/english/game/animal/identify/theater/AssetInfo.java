/*
 * Asset table of the theater game under the key animal.identify.theater: the stage, the two
 * curtains (the right one is the left one turned round), the back and front lights, and the three
 * boards whose word_chicken slot shows a word's picture, and the stamp of a right answer.
 */
package com.obmebex.ai.english.game.animal.identify.theater;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "animal.identify.theater";

    private static final String STAMP = "aienglish/game/spine/shared/function/stamp.skel";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "static.txt/scene", "0", "0"),
                new JadeAssetInfo("light_back", "SPINE", "light_back.skel", "600c", "560c"),
                new JadeAssetInfo("curtain_left", "SPINE", "curtain.skel", "300c", "400c"),
                new JadeAssetInfo("curtain_right", "SPINE", "curtain.skel", "900c", "400c"),
                new JadeAssetInfo("light_front", "SPINE", "light_front.skel", "600c", "560c"),
                new JadeAssetInfo("board0", "SPINE", "board.skel", "330c", "160c"),
                new JadeAssetInfo("board1", "SPINE", "board.skel", "600c", "160c"),
                new JadeAssetInfo("board2", "SPINE", "board.skel", "870c", "160c"),
                new JadeAssetInfo("smoke_sound", "SOUND", "smoke.mp3"),
                new JadeAssetInfo(STAMP, "SPINE", "//" + STAMP),
        };
    }
}

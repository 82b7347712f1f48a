/*
 * Lists the entities of the part-guessing scene: the background, the board with its back, front
 * and overlay layers and the window where the part of the object shows, the sparkle over the board
 * when the object is guessed, and the three places of the word cards.
 */
package com.obmebex.ai.english.game.object.guess.part;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.guess.part";

    public AssetInfo() {
        super();
        data = new JadeAssetInfo[]{
                new JadeAssetInfo("back", "IMAGE", "static.txt/back", "600c", "400c"),
                new JadeAssetInfo("display_part", "POSITION", "", "600c", "290c"),
                new JadeAssetInfo("board", "IMAGE", "static.txt/board"),
                new JadeAssetInfo("board_background", "IMAGE", "static.txt/board_background"),
                new JadeAssetInfo("board_foreground", "IMAGE", "static.txt/board_foreground"),
                new JadeAssetInfo("board_overlay", "IMAGE", "static.txt/board_overlay"),
                new JadeAssetInfo("part0", "IMAGE", "static.txt/card", "330c", "660c"),
                new JadeAssetInfo("part1", "IMAGE", "static.txt/card", "600c", "660c"),
                new JadeAssetInfo("part2", "IMAGE", "static.txt/card", "870c", "660c"),
                new JadeAssetInfo("effect", "SPINE", "effect.skel"),
        };
    }
}

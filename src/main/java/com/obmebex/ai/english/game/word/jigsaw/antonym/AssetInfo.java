/*
 * The antonym jigsaw's table: the board. The slots and pieces, one each a word of the round, are
 * rows the asset adds (WordJigsawAntonymAsset); the pictures of the words are regions of the
 * game's atlas under the words' names.
 */
package com.obmebex.ai.english.game.word.jigsaw.antonym;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "word.jigsaw.antonym";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("board", "IMAGE", "", "600c", "400c"),
        };
    }
}

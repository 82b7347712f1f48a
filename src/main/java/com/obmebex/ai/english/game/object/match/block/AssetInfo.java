/*
 * Asset table of the block-matching game: the background and two rows of four block places, the
 * pictures on top and the words below. Each place is a list of two looks: at rest and picked. The
 * sounds are the slide-in of the blocks and the answers.
 */
package com.obmebex.ai.english.game.object.match.block;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.match.block";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("picture_0", "LIST", "static.txt/block;static.txt/block_picked", "240c", "260c"),
                new JadeAssetInfo("picture_1", "LIST", "static.txt/block;static.txt/block_picked", "480c", "260c"),
                new JadeAssetInfo("picture_2", "LIST", "static.txt/block;static.txt/block_picked", "720c", "260c"),
                new JadeAssetInfo("picture_3", "LIST", "static.txt/block;static.txt/block_picked", "960c", "260c"),
                new JadeAssetInfo("word_0", "LIST", "static.txt/block;static.txt/block_picked", "240c", "560c"),
                new JadeAssetInfo("word_1", "LIST", "static.txt/block;static.txt/block_picked", "480c", "560c"),
                new JadeAssetInfo("word_2", "LIST", "static.txt/block;static.txt/block_picked", "720c", "560c"),
                new JadeAssetInfo("word_3", "LIST", "static.txt/block;static.txt/block_picked", "960c", "560c"),
                new JadeAssetInfo("object_slide_in2", "SOUND", "object_slide_in2.mp3", "", ""),
                new JadeAssetInfo("sound_correct", "SOUND", "sound_correct.mp3", "", ""),
                new JadeAssetInfo("sound_incorrect", "SOUND", "sound_incorrect.mp3", "", ""),
        };
    }
}

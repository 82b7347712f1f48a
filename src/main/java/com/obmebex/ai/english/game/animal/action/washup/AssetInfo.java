/*
 * Asset table of the washup game under the key animal.action.washup: the bathroom scene with the
 * animal (its mouth and body boxes, the dirt on its teeth, the water pipe), the shine on clean
 * teeth, the tools (toothbrush in its looks, soap, nozzle, dryer, cup), the progress bar, the word
 * bubble with the seven words' pictures, the bubbles and drops the tools leave, and the table of
 * the animals' tooth counts.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "animal.action.washup";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "SPINE", "scene.skel", "600c", "400c"),
                new JadeAssetInfo("teeth_shine", "SPINE", "teeth_shine.skel", "600c", "310c"),
                new JadeAssetInfo("toothbrush", "LIST", "static.txt/toothbrush_0;static.txt/toothbrush_1;static.txt/toothbrush_2;static.txt/toothbrush_3", "1000c", "640c"),
                new JadeAssetInfo("soap", "SPINE", "soap.skel", "1000c", "520c"),
                new JadeAssetInfo("nozzle", "IMAGE", "static.txt/nozzle", "600c", "110c"),
                new JadeAssetInfo("dryer", "IMAGE", "static.txt/dryer", "1040c", "400c"),
                new JadeAssetInfo("cup", "SPINE", "cup.skel", "950c", "675c"),
                new JadeAssetInfo("progress_bar", "SPINE", "progress_bar.skel", "600c", "40c"),
                new JadeAssetInfo("word_bubble", "SPINE", "word_bubble.skel", "180c", "180c"),
                new JadeAssetInfo("tooth_bubble", "IMAGE", "static.txt/tooth_bubble"),
                new JadeAssetInfo("soap_bubble", "IMAGE", "static.txt/soap_bubble"),
                new JadeAssetInfo("water", "IMAGE", "static.txt/water"),
                new JadeAssetInfo("image_word1", "IMAGE", "static.txt/image_word1"),
                new JadeAssetInfo("image_word2", "IMAGE", "static.txt/image_word2"),
                new JadeAssetInfo("image_word3", "IMAGE", "static.txt/image_word3"),
                new JadeAssetInfo("image_word4", "IMAGE", "static.txt/image_word4"),
                new JadeAssetInfo("image_word5", "IMAGE", "static.txt/image_word5"),
                new JadeAssetInfo("image_word6", "IMAGE", "static.txt/image_word6"),
                new JadeAssetInfo("image_word7", "IMAGE", "static.txt/image_word7"),
                new JadeAssetInfo("spine_word1", "SPINE", "spine_word1.skel"),
                new JadeAssetInfo("spine_word2", "SPINE", "spine_word2.skel"),
                new JadeAssetInfo("spine_word3", "SPINE", "spine_word3.skel"),
                new JadeAssetInfo("spine_word4", "SPINE", "spine_word4.skel"),
                new JadeAssetInfo("spine_word5", "SPINE", "spine_word5.skel"),
                new JadeAssetInfo("spine_word6", "SPINE", "spine_word6.skel"),
                new JadeAssetInfo("spine_word7", "SPINE", "spine_word7.skel"),
                new JadeAssetInfo("actors", "TABLE", "actors.csv", "", ""),
        };
    }
}

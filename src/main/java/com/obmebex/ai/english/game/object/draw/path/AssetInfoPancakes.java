/*
 * Declares the asset table for the pancakes version of the draw-path scene, filled into the
 * inherited data field when an instance is created. It lists two background images, thirteen
 * POSITION entries point_1_1 to point_1_13 that give the ordered points of one traceable path, a
 * Spine animation named "finish", and three images taken from a text-described sheet.
 */
package com.obmebex.ai.english.game.object.draw.path;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfoPancakes extends JadeAssetInfo {
    /**
     * Not final, so any code can reassign it.
     */
    public static String TYPE = "object.draw.path";

    {
        // The instance initializer runs before any constructor body, so data is always set by the
        // time the object is built. Entries whose paths hold {0} are templates rather than fixed
        // file names. The POSITION entries carry an empty path because they only supply
        // coordinates.
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene_{0}.jpg", "600c", "400c"),
                new JadeAssetInfo("scene2", "IMAGE", "scene2_{0}.png","360c", "475c"),
                new JadeAssetInfo("point_1_1", "POSITION","", "817.5c", "397.5c"),
                new JadeAssetInfo("point_1_2", "POSITION","", "933.5c", "412.5c"),
                new JadeAssetInfo("point_1_3", "POSITION","", "1031.5c", "457.5c"),
                new JadeAssetInfo("point_1_4", "POSITION","", "1079.5c", "548.5c"),
                new JadeAssetInfo("point_1_5", "POSITION","", "1040.5c", "643.5c"),
                new JadeAssetInfo("point_1_6", "POSITION","", "966.5c", "713.5c"),
                new JadeAssetInfo("point_1_7", "POSITION","", "864.5c", "749.5c"),
                new JadeAssetInfo("point_1_8", "POSITION","", "744.5c", "743.5c"),
                new JadeAssetInfo("point_1_9", "POSITION","", "644.5c", "700.5c"),
                new JadeAssetInfo("point_1_10", "POSITION","", "582.5c", "628.5c"),
                new JadeAssetInfo("point_1_11", "POSITION","", "551.5c", "547.5c"),
                new JadeAssetInfo("point_1_12", "POSITION","", "603.5c", "455.5c"),
                new JadeAssetInfo("point_1_13", "POSITION","", "699.5c", "409.5c"),

                new JadeAssetInfo("finish", "SPINE", "finish_{0}_spine.skel", "600c", "400c"),
                new JadeAssetInfo("display", "IMAGE","{0}.txt/display", "696c", "570.5c"),
                new JadeAssetInfo("object1", "IMAGE","{0}.txt/object1", "818c", "578c"),
                new JadeAssetInfo("line1", "IMAGE","{0}.txt/line1", "818.0c", "578.0c"),
        };

    }
}

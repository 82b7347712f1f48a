/*
 * Gives the alternate layout for the same-pose math game, using the same name, type, file, X, Y
 * row format as AssetInfo and the same keys in the same order. Only three rows differ: the scene
 * uses scene_pan.jpg, grass_back points at grass_back_pan.skel, and grass_front points at
 * empty_spine.skel. The card slots, shadow, transition and per-round object rows all match the
 * default. MathSamePoseWorld addresses everything by name, so keeping the keys identical lets the
 * same world code run against either layout.
 */
package com.obmebex.ai.english.game.math.same.pose;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Variant of AssetInfo. Keep both tables aligned row for row, because the world and
 * MathSamePoseAsset expect the same keys whichever one is in use.
 */
public class AssetInfoPan extends JadeAssetInfo {
    /**
     * Identical to AssetInfo.TYPE, so the two layouts share a game type and differ only by which
     * class is built.
     */
    public static String TYPE = "math.same.pose";

    /**
     * Builds a fresh data array on each construction, just as the default layout does.
     */
    public AssetInfoPan() {

        // IntroStep plays "effect" and then loops "idle" on both grass entities in either layout,
        // so grass_back_pan.skel and empty_spine.skel are driven by the same animation names as
        // the default spines. The card positions at X 919.5 and Y 140, 402 and 664 are kept equal
        // to the default, so the cards land in the same column. The per-round rows stay empty here
        // and are filled by MathSamePoseAsset.
        data = new JadeAssetInfo[]{
                // --------- 名称 -------------|--------- 类型 ---|-------- 文件名 --------|---------X-----------|----------Y------------|
        /* 场景 */            new JadeAssetInfo("scene",                                  "IMAGE",      "scene_pan.jpg",   "600c",               "400c"              ),
                           new JadeAssetInfo("grass_back",                               "SPINE",     "grass_back_pan.skel",              "600c",              "400c"              ),
                           new JadeAssetInfo("shadow",                                 "IMAGE",     "",    "353c",               "547.5c"               ),
                           new JadeAssetInfo("card",                                   "SPINE",     "",                          "",                                   ""                                   ),
                           new JadeAssetInfo("card_pos1",                              "POSITION",  "",                          "919.5c",                                   "140.0c"                                   ),
                           new JadeAssetInfo("card_pos2",                              "POSITION",  "",                          "919.5c",                                   "402.0c"                                   ),
                           new JadeAssetInfo("card_pos3",                              "POSITION",  "",                          "919.5c",                                   "664.0c"                                   ),
                           new JadeAssetInfo("scene_transition",                                  "SPINE",     ""             ,   "600c",                "400c"                            ),
                           new JadeAssetInfo("grass_front",                                 "SPINE",     "empty_spine.skel",              "600c",              "400c"              ),
                           new JadeAssetInfo("check_mark",                             "SPINE",     "/spine/check_mark_1.skel",                     "",                     ""              ),

                /* 物体 */          new JadeAssetInfo("object_1",                                "SPINE",     "",                     "",               ""               ),
                    //动画名
                           new JadeAssetInfo("object_animation_name_1",                        "VALUE",     "",                     "",               ""               ),
                    //图片
                           new JadeAssetInfo("right_1",                                        "IMAGE",     "",     "",                     ""               ),
                           new JadeAssetInfo("wrong1_1",                                       "IMAGE",     "",     "",                     ""               ),
                           new JadeAssetInfo("wrong2_1",                                       "IMAGE",     "",     "",                     ""               ),


                /* 物体 */          new JadeAssetInfo("object_2",                                "SPINE",     "",                     "",               ""               ),
                    //动画名
                           new JadeAssetInfo("object_animation_name_2",                        "VALUE",     "",                     "",               ""               ),
                    //图片
                           new JadeAssetInfo("right_2",                                        "IMAGE",     "",     "",                     ""               ),
                           new JadeAssetInfo("wrong1_2",                                       "IMAGE",     "",     "",                     ""               ),
                           new JadeAssetInfo("wrong2_2",                                       "IMAGE",     "",     "",                     ""               ),

                /* 物体 */          new JadeAssetInfo("object_3",                                "SPINE",     "",                     "",               ""               ),
                    //动画名
                           new JadeAssetInfo("object_animation_name_3",                        "VALUE",     "",                     "",               ""               ),
                    //图片
                           new JadeAssetInfo("right_3",                                        "IMAGE",     "",     "",                     ""               ),
                           new JadeAssetInfo("wrong1_3",                                       "IMAGE",     "",     "",                     ""               ),
                           new JadeAssetInfo("wrong2_3",                                       "IMAGE",     "",     "",                     ""               ),


        };
    }
}

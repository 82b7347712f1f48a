/*
 * Lists the default asset layout for the same-pose math game as JadeAssetInfo rows of name, type,
 * file, X and Y, and stores them in the inherited data array when an instance is built. Scene rows
 * carry fixed coordinates. The three per-round groups are an object spine, an animation name
 * value, and the right, wrong1 and wrong2 images, and they are left with empty files and
 * positions. MathSamePoseAsset adds rows under the same keys at load time, built from the game's
 * item library, and MathSamePoseWorld reads entities and positions back by these names.
 */
package com.obmebex.ai.english.game.math.same.pose;

import com.obmebex.gdx.jade.JadeAssetInfo;

/**
 * Default layout. AssetInfoPan keeps the same rows and keys but swaps the scene image and both
 * grass spines, so edits to one table should be mirrored in the other.
 */
public class AssetInfo extends JadeAssetInfo {
    /**
     * Holds the same string as AssetInfoPan, so both layouts register under one game type. Because
     * it is a non-final static, a write to it would change it for every user of this class.
     */
    public static String TYPE = "math.same.pose";

    /**
     * Fills data on construction, so every instance carries its own array of rows rather than
     * sharing one.
     */
    public AssetInfo() {

        // Row names are the keys the world looks up. card_pos1 to card_pos3 are read as "card_pos"
        // + (i + 1) when cards are placed, so they must stay numbered from 1. Their Y values of
        // 140, 402 and 664 space the three cards 262 apart in one column at X 919.5. The object,
        // object_animation_name, right, wrong1 and wrong2 rows end in _1 to _3 so they match the
        // round number that RoundSetupStep and AnswerStep append.
        data = new JadeAssetInfo[]{
                // --------- 名称 -------------|--------- 类型 ---|-------- 文件名 --------|---------X-----------|----------Y------------|
        /* 场景 */            new JadeAssetInfo("scene",                                  "IMAGE",     "scene.jpg",    "600c",               "400c"               ),
                           new JadeAssetInfo("grass_back",                             "SPINE",     "",              "600c",              "400c"              ),
                           new JadeAssetInfo("shadow",                                 "IMAGE",     "",    "353c",              "547.5c"               ),
                           new JadeAssetInfo("card",                                   "SPINE",     "",                          "",                                   ""                                   ),
                           new JadeAssetInfo("card_pos1",                              "POSITION",  "",                          "919.5c",                                   "140.0c"                                   ),
                           new JadeAssetInfo("card_pos2",                              "POSITION",  "",                          "919.5c",                                   "402.0c"                                   ),
                           new JadeAssetInfo("card_pos3",                              "POSITION",  "",                          "919.5c",                                   "664.0c"                                   ),
                           new JadeAssetInfo("scene_transition",                                  "SPINE",     ""             ,   "600c",                "400c"                            ),
                           new JadeAssetInfo("grass_front",                                 "SPINE",     "",              "600c",              "400c"              ),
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

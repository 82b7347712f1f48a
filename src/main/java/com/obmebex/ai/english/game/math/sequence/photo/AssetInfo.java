/*
 * Declares the fixed layout of the math.sequence.photo scene as one table of JadeAssetInfo
 * entries. The table holds a background image with its transition, three photo frames that share
 * one skeleton, three selection boards that share one atlas region, and star and shine effects. It
 * also holds placeholder slots for the three selections and their enlarged photos. Those slots
 * carry empty paths here, and MathSequencePhotoAsset adds entries under the same keys once the
 * item names are known.
 */
package com.obmebex.ai.english.game.math.sequence.photo;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Key string for the photo variant; photo2 declares its own TYPE the same way with a different
     * last segment.
     */
    public static String TYPE = "math.sequence.photo";

    public AssetInfo() {
        // The photo x positions 220.5, 601.5 and 981.5 sit near, but not on, the board x positions
        // 210.5, 605.5 and 992.5, which the selections in MathSequencePhotoAsset reuse.
        data = new JadeAssetInfo[] {
                // 场景
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                // 场景切换
                new JadeAssetInfo("scene_transition", "SPINE", "", "600c", "400c"),

                // 照片1
                new JadeAssetInfo("photo_1", "SPINE", "photo.skel", "220.5c", "163.0c"),
                // 照片2
                new JadeAssetInfo("photo_2", "SPINE", "photo.skel", "601.5c", "163.0c"),
                // 照片3
                new JadeAssetInfo("photo_3", "SPINE", "photo.skel", "981.5c", "163.0c"),

                // 照片背景
                new JadeAssetInfo("photo_bg", "VALUE", "FFFFFFFF", "", ""),

                // 选择背景1
                new JadeAssetInfo("select_board_1", "IMAGE", "static.txt/select_board", "210.5c", "714.0c"),
                // 选择背景2
                new JadeAssetInfo("select_board_2", "IMAGE", "static.txt/select_board", "605.5c", "714.0c"),
                // 选择背景3
                new JadeAssetInfo("select_board_3", "IMAGE", "static.txt/select_board", "992.5c", "714.0c"),

                // 星星
                new JadeAssetInfo("star", "SPINE", "/spine/star.skel", "", ""),
                // 爆炸
                new JadeAssetInfo("shine", "SPINE", "/spine/shine_1.skel", "", ""),
                
                // 选择项目1
                new JadeAssetInfo("select_1", "SPINE", "", "", ""),
                
                // 选择项目2
                new JadeAssetInfo("select_2", "SPINE", "", "", ""),

                // 选择项目3
                new JadeAssetInfo("select_3", "SPINE", "", "", ""),

                // 属性放大照片1
                new JadeAssetInfo("att_photo_1", "IMAGE", "", "", ""),
                // 属性放大照片2
                new JadeAssetInfo("att_photo_2", "IMAGE", "", "", ""),
                // 属性放大照片3
                new JadeAssetInfo("att_photo_3", "IMAGE", "", "", ""),

        };
    }

}

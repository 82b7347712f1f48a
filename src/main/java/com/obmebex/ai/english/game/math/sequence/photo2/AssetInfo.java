/*
 * Declares the layout of the math.sequence.photo2 scene, with the same background, transition,
 * photo frames, boards, star and shine as the photo variant. Here the selection slots and
 * enlarged-photo regions are given in the table itself, not added in code. The selection skeleton
 * paths stay empty, but their positions are fixed to the board x values 210.5, 605.5 and 992.5 at
 * 714.0. The enlarged photos use paths with a {0} token where the photo variant puts the item
 * name, and MathSequencePhoto2Asset adds no entries for these keys.
 */
package com.obmebex.ai.english.game.math.sequence.photo2;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    /**
     * Separates this variant from math.sequence.photo, whose table differs only in where the
     * selection and enlarged-photo data come from.
     */
    public static String TYPE = "math.sequence.photo2";

    public AssetInfo() {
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

                // 选择项目1
                new JadeAssetInfo("select_1", "SPINE", "", "210.5c", "714.0b"),
                // 选择项目2
                new JadeAssetInfo("select_2", "SPINE", "", "605.5c", "714.0b"),
                // 选择项目3
                new JadeAssetInfo("select_3", "SPINE", "", "992.5c", "714.0b"),

                // 星星
                new JadeAssetInfo("star", "SPINE", "/spine/star.skel", "", ""),
                // 爆炸
                new JadeAssetInfo("shine", "SPINE", "/spine/shine_1.skel", "", ""),

                // 属性放大照片1
                new JadeAssetInfo("att_photo_1", "IMAGE", "{0}.txt/object1", "", ""),
                // 属性放大照片2
                new JadeAssetInfo("att_photo_2", "IMAGE", "{0}.txt/object2", "", ""),
                // 属性放大照片3
                new JadeAssetInfo("att_photo_3", "IMAGE", "{0}.txt/object3", "", ""),

        };
    }

}

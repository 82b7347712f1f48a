/*
 * Builds asset region names for an object name: one hint image, plus numbered object images whose
 * index is either given or picked at random.
 */
package com.obmebex.ai.english.game.object.guess.reel.data;

import com.obmebex.gdx.util.RandomUtil;

public class ObjectNames {
    //每种物品的图片数量
    public static final int count = 6;
    //物品名称列表
    public static String[] names;

    /*
     * 提示图片名称
     * */
    public static String hintName(String name) {
        return name + "hint";
    }

    /**
     * 随机物品图片名称
     */
    public static String randomObjectName(String name) {
        return objectName(name, RandomUtil.nextInt(count));
    }

    public static String objectName(String name, int index) {
        // Plain concatenation, e.g. ("cat", 2) gives "catobject2".
        return name + "object" + index;
    }
}

/*
 * Same values as the split2 set; the world uses ITEM_COUNT / COLUMN_COUNT = 3 to decide which
 * items belong to the first scene.
 */
package com.obmebex.ai.english.game.object.sort.split3;

/**
 * object sort split常数。
 */
public interface ObjectSortSplit3Constants {

    /**
     * 图中物体数量
     */
    int ITEM_COUNT = 6;

    /**
     * 类别数量
     */
    int COLUMN_COUNT = 2;

    int SCORE_A = 200;

    int SCORE_B = 100;

    int SCORE_C = 300;

    float SCALE_A = 0.18f;

    float SCALE_B = 0.22f;

    float SCALE_C = 0.15f;

    float SCALE_D = 0.3f;
}

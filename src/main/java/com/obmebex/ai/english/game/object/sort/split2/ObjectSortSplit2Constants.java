/*
 * Shared numbers for the split2 sort game: six items split evenly over two categories, three each,
 * plus fixed score and scale values.
 */
package com.obmebex.ai.english.game.object.sort.split2;

/**
 * object sort split 常数。
 */
public interface ObjectSortSplit2Constants {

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

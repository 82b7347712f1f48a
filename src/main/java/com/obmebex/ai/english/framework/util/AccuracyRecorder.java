/*
 * Keeps answers in order and turns them into a percentage in which mistakes among the first four
 * records are ignored.
 */
package com.obmebex.ai.english.framework.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 纪录玩家答题的准确性
 */
public class AccuracyRecorder {

    private List<Integer> records = new ArrayList<>();

    private static final int CORRECT = 1;
    private static final int WRONG = 2;


    /**
     * 记录已回答的题目中，答对题目占总题目的百分比
     */
    public float accuracy() {
        int corrects = 0, wrongs = 0;
        for (int i = 0; i < records.size(); ++i) {
            if (records.get(i) == CORRECT) {
                corrects++;
            } else {
                // 前四道题内错误的答案不纪录
                if (i > 3) {
                    wrongs++;
                }
            }
        }
        // Example: correct, wrong, wrong, correct, wrong, correct gives 3 correct and 1 counted
        // wrong, so 75; with nothing counted the float division is 0/0 and yields NaN.
        return (float)corrects / (float)(corrects + wrongs) * 100;
    }

    public void recordWrong() {
        this.records.add(WRONG);
    }

    public void recordCorrect() {
        this.records.add(CORRECT);
    }

}

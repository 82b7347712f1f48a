/*
 * Reshuffles the given list until at least minChanges positions (capped at the most that can
 * differ) differ from a snapshot taken
 * first, and returns that same list object.
 */
package com.obmebex.ai.english.framework.util;

import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListShuffler {

    /**
     * 持续洗牌直到洗出的数组中至少有 minChanges 个元素（不超过可能的最大数量）与乱序前不同
     */
    public static <T> List<T> shuffleUntilChanged(List<T> list, int minChanges) {
        // The snapshot is compared with equals, so equal duplicates count as unchanged; for
        // example, swapping the two a's in [a, a, b] gives zero changes.
        List<T> original = new ArrayList<>(list);
        int target = Math.min(minChanges, maxChanges(original));
        while(true) {
            CollectionUtil.shuffle(list);
            int changes = 0;
            for (int i = 0; i < original.size(); ++i) {
                if (!original.get(i).equals(list.get(i))) {
                    changes++;
                }
            }

            // 如果发生改变的元素数量少于 minChanges 个，继续洗牌
            if (changes >= target) {
                break;
            }
        }

        return list;
    }

    private static <T> int maxChanges(List<T> list) {
        int n = list.size();
        int most = 0;
        for (T a : list) {
            int count = 0;
            for (T b : list) {
                if (Objects.equals(a, b)) {
                    count++;
                }
            }
            most = Math.max(most, count);
        }
        return Math.min(n, 2 * (n - most));
    }

    /**
     * Shuffles the list until at least minChanges places hold another element (shuffleUntilChanged).
     */
    public static <T> List<T> shuffle(List<T> list, int minChanges) {
        return shuffleUntilChanged(list, minChanges);
    }
}

/*
 * Builds randomised option groups from the item's names. Each group holds target names from the
 * game's target list, placed at random positions among distractor item names. Distractors are
 * drawn through CollectionUtil.pick with the targets passed alongside, then shuffled. They are
 * taken from a queue that is refilled whenever it runs dry. Targets are taken in order across all
 * groups from one shared queue.
 */
package com.obmebex.ai.english.game;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class BaseAiEnglishGameItem extends JadeItem {
    public BaseAiEnglishGameItem(JadeGame<?, ?> game) {
        super(game);
    }

    public String[][] getGroupedNames(int groupSize, int itemSize, int target) {
        return groupNames(getGame().getWords(), groupSize, itemSize, target);
    }

    /**
     * One group with a single target, which is the first target name.
     */
    public String[] getFirstGroupNames(int itemSize) {
        return getGroupedNamesOf(1, itemSize)[0];
    }

    public String[] getGroupNames(int itemSize, int target) {
        return getGroupedNames(1, itemSize, target)[0];
    }

    public List<String> getItemNames() {
        List<String> result = new ArrayList<>();
        for (JadeItemInfo itemInfo : getItemInfos()) {
            result.add(itemInfo.Name);
        }

        return result;
    }

    public String[][] groupNames(String[] options, int groupSize, int itemSize, int target) {
        String[][] result = new String[groupSize][itemSize];
        String name;

        List<String> itemNames = getItemNames();
        // Each group takes itemSize - target distractors. For example, groupSize 2, itemSize 4 and
        // target 1 take 3 distractors per group, so 6 are sampled up front.
        int groupItemCount = itemSize - target;
        int totalItemCount = groupSize * groupItemCount;

        List<String> sampledNames = CollectionUtil.pick(itemNames, totalItemCount, Arrays.asList(options));
        RandomUtil.shuffle(sampledNames);

        LinkedList<String> list = new LinkedList<>(sampledNames);
        // Targets are taken from the front of this queue, so group 1 gets options[0], group 2 gets
        // the next one, and so on.
        LinkedList<String> sampleList = new LinkedList<>(Arrays.asList(options));

        // One picker covering the positions 0..itemSize is shared by all groups.
        RandomPicker<Integer> positionPicker = new RandomPicker<>(CollectionUtil.range(0, itemSize));
        for (int i = 0; i < groupSize; i++) {
            List<String> group = new ArrayList<>();
            for (int j = 0; j < groupItemCount; j++) {
                name = list.poll();
                group.add(name);
                // When the queue empties, even in the middle of a group, a new shuffled batch is
                // drawn, passing the options together with the current group's names to pick.
                if (list.isEmpty()) {
                    sampledNames = CollectionUtil.pick(itemNames, totalItemCount, CollectionUtil.concat(Arrays.asList(options), group));
                    RandomUtil.shuffle(sampledNames);

                    list.addAll(sampledNames);
                }
            }

            RandomUtil.shuffle(group);

            // For several targets, distinct positions are drawn and the group is rebuilt by
            // walking indices in order. A drawn index takes the next target and any other index
            // takes the next distractor. For example, itemSize 4, target 2 and drawn positions {3,
            // 0} give t1, d1, d2, t2.
            if (target > 1) {
                LinkedList<String> sampledStringLinkedList = new LinkedList<>();
                for (int j = 0; j < target; j++) {
                    sampledStringLinkedList.add(sampleList.poll());
                }

                // 随机选出放置目标名称的位置
                LinkedList<Integer> randomSampled = new LinkedList<>();
                while (randomSampled.size() < target) {
                    int pick = positionPicker.next();
                    if (!randomSampled.contains(pick)) {
                        randomSampled.add(pick);
                    }
                }

                LinkedList<String> temp = new LinkedList<>();
                temp.addAll(group);
                group.clear();

                int total = sampledStringLinkedList.size() + temp.size();
                for (int j = 0; j < total; j++) {
                    if (randomSampled.contains(j)) {
                        group.add(sampledStringLinkedList.poll());
                    } else {
                        group.add(temp.poll());
                    }
                }
            } else {
                // Otherwise one target is inserted at the picked index, which shifts the later
                // distractors right.
                group.add(positionPicker.next(), sampleList.poll());
            }

            result[i] = group.toArray(new String[0]);
        }

        return result;
    }

    public String[][] getGroupedNamesOf(int groupSize, int itemSize) {
        return getGroupedNames(groupSize, itemSize, 1);
    }

    protected List<JadeItemInfo> filterItemInfos(int expected, List<String> include) {
        // Infos whose names are in include are collected and passed to CollectionUtil.pick along
        // with the full list and the expected count.
        List<JadeItemInfo> list = Arrays.asList(getItemInfos());
        List<JadeItemInfo> extra = new ArrayList<>();
        for (JadeItemInfo jadeItemInfo : list) {
            if (include.contains(jadeItemInfo.Name)) {
                extra.add(jadeItemInfo);
            }
        }

        return CollectionUtil.pickRandom(list, expected, extra);
    }

    public List<String> extractNames(List<JadeItemInfo> itemInfos) {
        List<String> result = new ArrayList<>();
        for (JadeItemInfo item : itemInfos) {
            result.add(item.Name);
        }

        return result;
    }
}

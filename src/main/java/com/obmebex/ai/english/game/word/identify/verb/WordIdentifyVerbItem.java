/*
 * The words of the verb game (its ItemInfo table): each round's answer is shown among characters of
 * other words of the table, none of them an answer of the game.
 */
package com.obmebex.ai.english.game.word.identify.verb;

import com.obmebex.ai.english.game.BaseAiEnglishGameItem;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WordIdentifyVerbItem extends BaseAiEnglishGameItem {

    public WordIdentifyVerbItem(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * One group of itemSize words a round: the round's answer (the game's word of that index) at a
     * random place among itemSize - 1 different words that are no answer of the game.
     */
    @Override
    public String[][] getGroupedNamesOf(int groupSize, int itemSize) {
        String[] answers = getGame().getWords();
        List<String> others = new ArrayList<>(getItemNames());
        others.removeAll(Arrays.asList(answers));
        String[][] groups = new String[groupSize][];
        for (int i = 0; i < groupSize; i++) {
            List<String> group = new ArrayList<>(CollectionUtil.pickRandom(others, itemSize - 1));
            group.add(RandomUtil.randomInt(group.size() + 1), answers[i % answers.length]);
            groups[i] = group.toArray(new String[0]);
        }
        return groups;
    }
}

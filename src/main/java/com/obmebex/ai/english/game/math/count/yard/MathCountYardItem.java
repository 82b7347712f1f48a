/*
 * The items of the yard counting game: how many actors stand in the yard and which. Each name is a
 * variant of one of the game's words ("dog3": the third drawing of dog), whose skeleton the asset
 * loads.
 */
package com.obmebex.ai.english.game.math.count.yard;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.util.RandomUtil;

public class MathCountYardItem extends JadeItem {

    /**
     * The drawings of a word are numbered 1 to VARIANTS.
     */
    public static final int VARIANTS = 6;

    /**
     * The fewest actors a yard holds.
     */
    public static final int MIN_COUNT = 2;

    public MathCountYardItem(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * Between MIN_COUNT and max names, taking the first prefixCount words of the game in turn,
     * each with a random drawing number.
     */
    public String[] pickItemNames(int max, int prefixCount) {
        String[] words = getGame().getWords();
        int kinds = Math.max(1, Math.min(prefixCount, words.length));
        int count = RandomUtil.randomInt(Math.min(MIN_COUNT, max), max, true);
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = words[i % kinds] + RandomUtil.randomInt(1, VARIANTS, true);
        }
        return names;
    }
}

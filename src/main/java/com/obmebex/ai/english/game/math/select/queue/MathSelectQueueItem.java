/*
 * The items of the queue game: the words whose actors stand in the two rows. They are the rows of
 * the game's item table, or, without a table, the game's words, or, without words, the words of
 * the current lesson category.
 */
package com.obmebex.ai.english.game.math.select.queue;

import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.game.BaseAiEnglishGameItem;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.List;

public class MathSelectQueueItem extends BaseAiEnglishGameItem {

    public MathSelectQueueItem(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * count names drawn at random from the first available item names (all of them when available
     * is 0); a name comes again only when there are fewer names than count.
     */
    public String[] pickNames(int count, int available) {
        List<String> pool = getItemNames();
        if (pool.isEmpty()) {
            pool = java.util.Arrays.asList(getGame().getWords());
        }
        if (pool.isEmpty()) {
            pool = CategoryUtil.getWords(GameContext.gameManager.getString("category"));
        }
        if (available > 0 && available < pool.size()) {
            pool = pool.subList(0, available);
        }
        List<String> names = new ArrayList<>();
        List<String> left = new ArrayList<>();
        while (names.size() < count && !pool.isEmpty()) {
            if (left.isEmpty()) {
                left.addAll(pool);
                RandomUtil.shuffle(left);
            }
            names.add(left.remove(0));
        }
        return names.toArray(new String[0]);
    }
}

/*
 * The words of the put game: which words of a category it leaves out (the item's "excluded"
 * value, words separated by commas) and, when the launch names no category, the round's words:
 * the given ones first, then other words of the current category (else of the first word's), the
 * given ones again when the category has too few.
 */
package com.obmebex.ai.english.game.zombie.match.put;

import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.util.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZombieMatchPutItem extends JadeItem {

    public ZombieMatchPutItem(JadeGame<?, ?> game) {
        super(game);
    }

    public List<String> getExcludedWords() {
        String value = getConfig().get("excluded");
        List<String> words = new ArrayList<>();
        if (value != null) {
            for (String word : value.split(",")) {
                if (!word.trim().isEmpty()) {
                    words.add(word.trim());
                }
            }
        }
        return words;
    }

    /**
     * count words: the first given of words, then at least minimum others of the current category
     * (neither given nor excluded) where it has them, up to count; short of those, the given words
     * repeat.
     */
    public String[] selectWords(String[] words, int minimum, int count, int given) {
        List<String> selected = new ArrayList<>(Arrays.asList(words).subList(0, Math.min(given, words.length)));
        String category = GameConfigManager.getInstance().getCategory();
        if (category == null && words.length > 0) {
            category = CategoryUtil.getCategory(words[0]);
        }
        List<String> others = category != null
                ? CollectionUtil.exclude(CategoryUtil.getWords(category), selected) : new ArrayList<String>();
        others = CollectionUtil.exclude(others, getExcludedWords());
        if (others.size() >= minimum) {
            selected.addAll(CollectionUtil.pickRandom(others, Math.min(others.size(), count - selected.size())));
        }
        for (int i = 0; selected.size() < count && given > 0; i++) {
            selected.add(words[i % given]);
        }
        return selected.toArray(new String[0]);
    }
}

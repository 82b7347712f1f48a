/*
 * Base of the family games, where a parent and a child play against each other on the two halves
 * of one screen.
 */
package com.obmebex.ai.english.game.family.base;

import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

import java.util.ArrayList;
import java.util.List;

public abstract class FamilyGameBaseGame<U extends FamilyGameBaseWorld<?, ?>, V extends FamilyGameBaseAsset>
        extends BaseAiEnglishGameGame<U, V> {

    /**
     * Every word of the lesson's category (of the category of the game's first word when no lesson
     * names one): the words the cards beside the asked ones are drawn from.
     */
    public List<String> getCategoryWords() {
        String category = getCategory();
        if (category == null && getWords().length > 0) {
            category = CategoryUtil.getCategory(getWords()[0]);
        }
        return category == null ? new ArrayList<String>() : new ArrayList<>(CategoryUtil.getWords(category));
    }
}

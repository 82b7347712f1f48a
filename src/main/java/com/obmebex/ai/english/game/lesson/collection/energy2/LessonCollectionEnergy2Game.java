/*
 * Energy collection game of a lesson day (arguments: category, day): the child answers a card for
 * each word of the day, and on later days for the words of the days before. It tells its
 * question panes which words those are and whether the day is the category's first or last.
 */
package com.obmebex.ai.english.game.lesson.collection.energy2;

import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.GameContext;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

import java.util.List;

public class LessonCollectionEnergy2Game extends BaseAiEnglishGameGame<LessonCollectionEnergy2World, LessonCollectionEnergy2Asset> {

    public static final String TYPE = "lesson.collection.energy2";

    private static LessonCollectionEnergy2Game instance;

    public static LessonCollectionEnergy2Game getInstance() {
        if (instance == null) {
            instance = new LessonCollectionEnergy2Game();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }

    public String getLessonCategory() {
        return getWords()[0];
    }

    public int getDay() {
        return Integer.parseInt(getWords()[1]);
    }

    public boolean isFirstDay() {
        return getDay() == 1;
    }

    public boolean isFinalDay() {
        return getDay() == CategoryUtil.getDayCount(getLessonCategory());
    }

    public String[] getCurrentWords() {
        return toArray(CategoryUtil.getWords(getLessonCategory(), getDay()));
    }

    public String[] getPreviousWords() {
        return toArray(GameContext.wordLists.getWordsBeforeDay(getLessonCategory(), getDay()));
    }

    private static String[] toArray(List<String> words) {
        return words.toArray(new String[0]);
    }
}

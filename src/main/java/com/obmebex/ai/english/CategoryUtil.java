/*
 * Look-ups over the lesson categories and their word lists: a category's position in
 * GameCategories.lessonCategories, its number of lesson days, its words, and the category of a
 * word. The word lists come from GameContext.wordLists.
 */
package com.obmebex.ai.english;


import java.util.ArrayList;
import java.util.List;

public class CategoryUtil {

    private CategoryUtil() {
    }

    /**
     * The lesson categories in course order.
     */
    public static String[] getCategoryAbbrs() {
        return GameCategories.lessonCategories;
    }

    /**
     * Position of the category in course order, -1 when it is not a lesson category.
     */
    public static int indexOf(String category) {
        for (int i = 0; i < GameCategories.lessonCategories.length; i++) {
            if (GameCategories.lessonCategories[i].equals(category)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Number of lesson days of the category, one per word group.
     */
    public static int getDayCount(String category) {
        return GameContext.wordLists.getGroupCount(category);
    }

    /**
     * Every word of the category, in lesson order.
     */
    public static List<String> getWords(String category) {
        return GameContext.wordLists.getCategoryWords(category);
    }

    /**
     * The words taught on one day of the category.
     */
    public static List<String> getWords(String category, int day) {
        return GameContext.wordLists.getWordGroup(category, day);
    }

    /**
     * The words of the demo gallery: those taught on the day of the category (the demo lesson's,
     * which its completion unlocks, as the trial unlocks animal day 1's cat, dog and fish), the
     * same each time, as the word gallery's asset table and world ask for them apart.
     */
    public static List<String> getWordSample(String category, int day) {
        return new ArrayList<String>(getWords(category, day));
    }

    /**
     * The first lesson category that has the word, null when none has it.
     */
    public static String getCategory(String word) {
        return GameContext.wordLists.findCategoryOfWord(word);
    }

    /**
     * The one instance, for callers that reach these lookups through a field (AppContext.categoryUtil).
     */
    static final CategoryUtil instance = new CategoryUtil();

    /**
     * The words of the category, or of the word's own category when no category is given.
     */
    public List<String> findCategoryWords(String category, String word) {
        return getWords(category != null ? category : getCategory(word));
    }
}

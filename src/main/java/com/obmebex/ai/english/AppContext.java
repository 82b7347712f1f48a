/*
 * The name under which much of the app reaches the shared managers of GameContext (lesson manager,
 * lesson progress, word lists, coins, voice tools). It adds nothing of its own: AppContext.x and
 * GameContext.x are the same static fields, set once at launch by LaunchHandler; words is the
 * stateless grammar helper under the name the voice builders use.
 */
package com.obmebex.ai.english;

public class AppContext extends GameContext {

    public static final com.obmebex.ai.english.grammar.GrammarTool words = new com.obmebex.ai.english.grammar.GrammarTool();

    /**
     * The clips of the characters on screen (their happy clip...), by entity.
     */
    public static final com.obmebex.ai.english.config.ItemAnimations.Characters characters = new com.obmebex.ai.english.config.ItemAnimations.Characters();

    private AppContext() {
    }

    /**
     * The one instance, for the members that answer about the app's data (toFolder).
     */
    public static final AppContext instance = new AppContext();

    /**
     * The folder of a word's art: the category whose words hold it; a word that names a category
     * ("fruit" or "fruits") gives that category; any other word is its own folder.
     */
    public String toFolder(String word) {
        String category = wordLists != null ? wordLists.findCategoryOfWord(word) : null;
        if (category != null) {
            return category;
        }
        for (String name : GameCategories.lessonCategories) {
            if (word.equals(name) || word.equals(name + "s")) {
                return name;
            }
        }
        return word;
    }

    /**
     * The category lookups (words of a category...) under the name the game assets use.
     */
    public static final CategoryUtil categoryUtil = CategoryUtil.instance;
}

/*
 * Names the word categories; lessonCategories leaves out DEMO, which appears only in
 * allCategories.
 */
package com.obmebex.ai.english;

public class GameCategories {

    public static final String DEMO = "demo";
    public static final String ANIMAL = "animal";
    public static final String FRUIT = "fruit";
    public static final String TRANSPORTATION = "transportation";
    public static final String OCCUPATION = "occupation";
    public static final String MEAL = "meal";
    public static final String SCHOOL = "school";
    public static final String VEGETABLE = "vegetable";
    public static final String HOME = "home";

    /**
     * Order matters here: BaseAiEnglishAsset.findCategory returns the first category in this array
     * whose word list holds the game's first argument.
     */
    public static final String[] lessonCategories =
            new String[] { ANIMAL, FRUIT, TRANSPORTATION, OCCUPATION, MEAL, SCHOOL, VEGETABLE, HOME };
    public static final String[] allCategories = new String[] {DEMO, ANIMAL, FRUIT, TRANSPORTATION
            , OCCUPATION, MEAL, SCHOOL, VEGETABLE, HOME };

}

/*
 * The course screen of one category (first argument): its lesson days with their sections, songs,
 * drawbooks and tests. One shared instance; its asset type AssetInfo.TYPE picks its asset table.
 */
package com.obmebex.ai.english.game.ui.course.lesson;

import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;

public class UiCourseLessonGame extends BaseAiEnglishUiGame<UiCourseLessonWorld, UiCourseLessonAsset> {

    private static UiCourseLessonGame instance;

    public static UiCourseLessonGame getInstance() {
        if (instance == null) {
            instance = new UiCourseLessonGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}

/*
 * The course screen that lists the lesson categories, each with its purchase state. One shared
 * instance; its asset type AssetInfo.TYPE picks its asset table.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;

public class UiCourseCategoryGame extends BaseAiEnglishUiGame<UiCourseCategoryWorld, UiCourseCategoryAsset> {

    private static UiCourseCategoryGame instance;

    public static UiCourseCategoryGame getInstance() {
        if (instance == null) {
            instance = new UiCourseCategoryGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }
}

/*
 * Bundle name of a lesson scene's downloadable assets; a lesson scene is named by its category.
 */
package com.obmebex.ai.english.asset;

public final class LessonAssets {

    private LessonAssets() {
    }

    public static String getBundleName(String lessonSceneName) {
        return AssetNames.toAssetName(lessonSceneName);
    }
}

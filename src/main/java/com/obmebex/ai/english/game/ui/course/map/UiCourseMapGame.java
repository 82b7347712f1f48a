/*
 * The course map screen: the lessons of a course on a scrolling map. One shared instance; its type
 * is ui.course.map.
 */
package com.obmebex.ai.english.game.ui.course.map;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class UiCourseMapGame extends BaseAiEnglishGameGame<UiCourseMapWorld, UiCourseMapAsset> {

    private static UiCourseMapGame instance;

    public static UiCourseMapGame getInstance() {
        if (instance == null) {
            instance = new UiCourseMapGame();
        }
        return instance;
    }
}

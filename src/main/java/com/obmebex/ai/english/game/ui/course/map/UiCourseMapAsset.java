/*
 * Assets of the ui.course.map game: the shared game assets and the rows of its AssetInfo table.
 */
package com.obmebex.ai.english.game.ui.course.map;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

public class UiCourseMapAsset extends BaseAiEnglishGameAsset {

    public UiCourseMapAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

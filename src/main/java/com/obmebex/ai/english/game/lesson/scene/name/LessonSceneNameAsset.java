/*
 * Asset of the name choice: the table of AssetInfo.
 */
package com.obmebex.ai.english.game.lesson.scene.name;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.gdx.jade.JadeGame;

public class LessonSceneNameAsset extends BaseAiEnglishAsset {

    public LessonSceneNameAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

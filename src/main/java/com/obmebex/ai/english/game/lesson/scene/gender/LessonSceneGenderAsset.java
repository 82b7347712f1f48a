/*
 * Asset of the gender choice: the table of AssetInfo.
 */
package com.obmebex.ai.english.game.lesson.scene.gender;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.gdx.jade.JadeGame;

public class LessonSceneGenderAsset extends BaseAiEnglishAsset {

    public LessonSceneGenderAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

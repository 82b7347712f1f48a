/*
 * Assets of the story module: the shared assets, and the story's own table (AssetInfo, and the
 * table of the story named by the first argument) with its scene animations, sounds and music.
 */
package com.obmebex.ai.english.game.lesson.scene.story;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.gdx.jade.JadeGame;

public class LessonSceneStoryAsset extends BaseAiEnglishAsset {

    public LessonSceneStoryAsset(JadeGame<?, ?> game) {
        super(game);
    }
}

/*
 * Extends the base lesson asset list with one voice clip per selectable age, so the clips
 * AgeButtonGroup speaks on a click load with the scene.
 */
package com.obmebex.ai.english.game.lesson.scene.age;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class LessonSceneAgeAsset extends BaseAiEnglishAsset {
    public LessonSceneAgeAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> entries = super.getGameAssets();

        // 添加需要的语音
        for (int i = LessonSceneAgeWorld.MIN_AGE; i <= LessonSceneAgeWorld.MAX_AGE; i++) {
            // The loop is inclusive, giving age_1.mp3 through age_12.mp3. These names must match
            // the age_N sound lookup in AgeButtonGroup.onItemClick.
            entries.addAll(AssetBundles.fromPath("aienglish/voice/user/age/age_" + i + ".mp3"));
        }

        return entries;
    }
}

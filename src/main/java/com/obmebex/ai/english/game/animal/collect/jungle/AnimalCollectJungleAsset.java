/*
 * Supplies the jungle collection game's custom effect sounds: the world plays the slide-in and
 * pop-up cues during entry, and each dragged animal plays click, put and correct.
 */
package com.obmebex.ai.english.game.animal.collect.jungle;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeGame;

/**
 * 游戏资源配置类
 */
public class AnimalCollectJungleAsset extends BaseAiEnglishGameAsset {

    public AnimalCollectJungleAsset(JadeGame<?, ?> game) {
        super(game);
    }

    // 自定义音效资源
    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "click",
                "put",
                "object_slide_in",
                "button_pop_up1",
                "correct",
        };
    }


    /**
     * A setting of the game's table (getProperty), such as an animal's scale.
     */
    public String get(String key) {
        return getProperty(key);
    }
}

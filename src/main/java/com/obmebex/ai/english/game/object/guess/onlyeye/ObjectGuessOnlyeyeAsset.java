/*
 * Supplies the onlyeye game's asset list, made of the base assets plus simple asset entries for
 * every game word, and names the effect sounds it loads.
 */
package com.obmebex.ai.english.game.object.guess.onlyeye;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.Arrays;
import java.util.List;

public class ObjectGuessOnlyeyeAsset extends BaseAiEnglishGameAsset {

    public ObjectGuessOnlyeyeAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> info = super.getAssetInfos();
        info.addAll(Arrays.asList(createSimpleAssetInfos(getGameWords().getWords())));
        return info;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[] {"button_pop_up2", "button_pop_up1", "object_slide_in",
            "object_slide_in2", "wrong_s", "correct", "correct2", "click"};
    }
}

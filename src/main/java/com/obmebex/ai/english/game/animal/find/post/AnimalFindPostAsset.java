/*
 * Assets of the post game: its table, a skeleton for each animal of the round (animal_<word>),
 * and the sounds of a tap, a match and the animal's laugh.
 */
package com.obmebex.ai.english.game.animal.find.post;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class AnimalFindPostAsset extends BaseAiEnglishGameAsset {

    public AnimalFindPostAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String word : getGame().getWords()) {
            infos.add(new JadeAssetInfo("animal_" + word, "SPINE", "animal_" + word + ".skel"));
        }
        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"click_3", "animal_laugh"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"correct"};
    }
}

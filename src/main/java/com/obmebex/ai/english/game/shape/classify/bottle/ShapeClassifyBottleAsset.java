/*
 * Assets of the bottle sorting game: the rows of its AssetInfo table, and per word of the game its
 * bottle ("bottle_<word>") and its picture on the board ("word_<word>").
 */
package com.obmebex.ai.english.game.shape.classify.bottle;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ShapeClassifyBottleAsset extends BaseAiEnglishGameAsset {

    public ShapeClassifyBottleAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String word : getGame().getWords()) {
            infos.add(new JadeAssetInfo("bottle_" + word, "IMAGE", "bottle/" + word + ".png"));
            infos.add(new JadeAssetInfo("word_" + word, "IMAGE", "word/" + word + ".png"));
        }
        return infos;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct", "wrong_s"};
    }
}

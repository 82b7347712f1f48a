/*
 * The assets of the listen-and-order game: its table, the skeleton of each word's option (from the
 * category's shared art, "option_" and the word) and its sounds.
 */
package com.obmebex.ai.english.game.object.listen.order;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectListenOrderAsset extends BaseAiEnglishGameAsset {

    public ObjectListenOrderAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String word : getGame().getWords()) {
            infos.add(AssetInfoFactory.createVariantAsset("option_" + word, word, 0.25f));
        }
        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"put_fx", "click_2"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"correct", "wrong_s"};
    }
}

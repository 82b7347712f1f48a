/*
 * Assets of the sort.drag.basket game: the rows of its AssetInfo table and a skeleton per word
 * (the things of that kind, "item_<word>").
 */
package com.obmebex.ai.english.game.sort.drag.basket;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class SortDragBasketAsset extends BaseAiEnglishGameAsset {

    public SortDragBasketAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String word : getGame().getWords()) {
            infos.add(new JadeAssetInfo("item_" + word, "SPINE", "item/" + word + ".skel"));
        }
        return infos;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct", "wrong_s"};
    }
}

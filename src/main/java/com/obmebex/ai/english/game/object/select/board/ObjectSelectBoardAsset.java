/*
 * Supplies the asset list for the board game. It first picks wordChoices from the game item, then
 * adds the word-profile asset path to the base list.
 */
package com.obmebex.ai.english.game.object.select.board;

import com.obmebex.ai.english.framework.data.profile.WordProfile;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectSelectBoardAsset extends BaseAiEnglishGameAsset {

    public String[] wordChoices;

    public ObjectSelectBoardAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Filled in as a side effect of building the asset list, so wordChoices stays null until
        // getAssetInfos has run; the world's init reads it.
        wordChoices = ((ObjectSelectBoardItem) getGame().getItem()).getChoices(5, 1);
        List<JadeAssetInfo> infos = super.getAssetInfos();
        infos.addAll(AssetInfoFactory.create(new String[] {
                WordProfile.getInstance().getAssetPath()
        }));
        return infos;
    }

}

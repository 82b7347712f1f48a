/*
 * The assets of the sky game: the scene of its AssetInfo, the object of the game's word (its
 * skeleton, drawn at object_scale beside the board), the word's entry in the item table (the
 * voices of its six cards) and the sounds of the cards.
 */
package com.obmebex.ai.english.game.object.find.sky;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectFindSkyAsset extends BaseAiEnglishGameAsset {

    public ObjectFindSkyAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        String word = getGame().getWords()[0];
        infos.add(new JadeAssetInfo("object", "SPINE", "//" + getBasePath() + "/" + word + ".skel", "260c", "460c"));
        infos.add(new JadeAssetInfo("object_scale", "VALUE", "1.5"));
        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"button_pop_up1", "object_slide_in2", "object_slide_out"};
    }
}

/*
 * Assets of the position.location.shape game: the rows of its AssetInfo table and, per shape of
 * the game (its words), the app's atlas "<shape>.txt" whose region "grid" is the card face of that
 * shape.
 */
package com.obmebex.ai.english.game.position.location.shape;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class PositionLocationShapeAsset extends BaseAiEnglishGameAsset {

    public PositionLocationShapeAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String shape : getGame().getWords()) {
            infos.add(new JadeAssetInfo("shape_" + shape, "ATLAS", "/" + shape + ".txt"));
        }
        return infos;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"correct", "wrong_s", "wrong4", "card_flip", "kid_jump"};
    }
}

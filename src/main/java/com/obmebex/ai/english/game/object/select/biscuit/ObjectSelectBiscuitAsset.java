/*
 * The assets of the biscuit game: the scene of its table (AssetInfo), the shape of each word for
 * the moulds and biscuits (shape.txt/<word>), and the feedback sounds.
 */
package com.obmebex.ai.english.game.object.select.biscuit;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectSelectBiscuitAsset extends BaseAiEnglishGameAsset {

    public ObjectSelectBiscuitAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String word : getGame().getWords()) {
            infos.add(new JadeAssetInfo("shape_" + word, "IMAGE", "shape.txt/" + word));
        }
        return infos;
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return createAssetInfoArray(SoundEffects.CORRECT, SoundEffects.WRONG, SoundEffects.FLY_BACK, SoundEffects.STAMP);
    }
}

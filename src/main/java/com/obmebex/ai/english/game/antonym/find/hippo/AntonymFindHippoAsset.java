/*
 * Assets of the antonym.find.hippo game: the rows of its AssetInfo table and the skeleton of the
 * picture of each word of the game ("side_<word>"), shown in the hippo's hands.
 */
package com.obmebex.ai.english.game.antonym.find.hippo;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class AntonymFindHippoAsset extends BaseAiEnglishGameAsset {

    public AntonymFindHippoAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String word : getGame().getWords()) {
            infos.add(new JadeAssetInfo("side_" + word, "SPINE", "side/" + word + ".skel"));
        }
        return infos;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"correct", "wrong_s"};
    }
}

/*
 * The assets of the dig game: the scene of its AssetInfo, the atlas of each word of the game in
 * the app's folder (the pieces "object_a" to "object_c" of its picture), and the sounds of the
 * digging and the answers.
 */
package com.obmebex.ai.english.game.object.guess.archeology;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectGuessArcheologyAsset extends BaseAiEnglishGameAsset {

    public ObjectGuessArcheologyAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String word : getGame().getWords()) {
            infos.add(new JadeAssetInfo(word + "_atlas", "ATLAS", "//" + getBasePath() + "/" + word + ".txt"));
        }
        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"click", "sound_correct", "wrong", "dig"};
    }
}

/*
 * Assets of the guess-the-tail game: the rows of its AssetInfo table, and per word of the game the
 * animal and its tail ("tail_<word>").
 */
package com.obmebex.ai.english.game.theater.guess.tail;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class TheaterGuessTailAsset extends BaseAiEnglishGameAsset {

    public TheaterGuessTailAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String word : getGame().getWords()) {
            infos.add(new JadeAssetInfo(word, "SPINE", "animal/" + word + ".skel"));
            infos.add(new JadeAssetInfo("tail_" + word, "SPINE", "tail/" + word + ".skel"));
        }
        return infos;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"correct", "wrong_s"};
    }
}

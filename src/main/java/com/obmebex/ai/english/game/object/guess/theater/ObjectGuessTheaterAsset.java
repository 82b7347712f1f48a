/*
 * The assets of the shadow-theatre game: the scene of its AssetInfo, the skeleton of each word of
 * the game (the objects, and the shadow of the first one) and the sounds of a tap, a right answer
 * and the stamp.
 */
package com.obmebex.ai.english.game.object.guess.theater;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectGuessTheaterAsset extends BaseAiEnglishGameAsset {

    public ObjectGuessTheaterAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String word : getGame().getWords()) {
            infos.add(createSpineAssetInfo(word, word));
        }
        return infos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"tap", "correct", "stamp"};
    }
}

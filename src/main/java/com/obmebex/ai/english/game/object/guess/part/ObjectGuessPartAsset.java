/*
 * The assets of the part-guessing game: the scene of its AssetInfo, and for each word of the game
 * its atlas in the app's folder (the object's picture "object1" that the board shows a part of,
 * and the written word "answer" on its card), and the sounds of a tap and of the answers.
 */
package com.obmebex.ai.english.game.object.guess.part;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectGuessPartAsset extends BaseAiEnglishGameAsset {

    public ObjectGuessPartAsset(JadeGame<?, ?> game) {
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
        return new String[]{"click", "correct2", "wrong"};
    }
}

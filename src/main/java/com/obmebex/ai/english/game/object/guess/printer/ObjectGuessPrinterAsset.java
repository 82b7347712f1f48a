/*
 * The assets of the printer game: the scene of its AssetInfo, the atlas of each word of the game
 * in the app's folder (the picture "object1" that is printed and the written word "answer" on its
 * card), and the sounds of the printer and the answers.
 */
package com.obmebex.ai.english.game.object.guess.printer;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectGuessPrinterAsset extends BaseAiEnglishGameAsset {

    public ObjectGuessPrinterAsset(JadeGame<?, ?> game) {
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
        return new String[]{"click", "sound_correct", "sound_incorrect", "print"};
    }
}

/*
 * The assets of the delivery game: the scene of its AssetInfo, the atlas of each word of the game
 * in the app's folder (the picture "object1" on its box), the number font of the van, and the
 * sounds of the doors, the taps and the answers.
 */
package com.obmebex.ai.english.game.object.find.box;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

import java.util.List;

public class ObjectFindBoxAsset extends BaseAiEnglishGameAsset {

    public ObjectFindBoxAsset(JadeGame<?, ?> game) {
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

    /**
     * The clip of the name in the folder (silence when it has none).
     */
    public MediaHandle load(String name, String folder) {
        return getVoice(name, folder);
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"click", "correct", "wrong_s", "catch_object", "door_open1", "door_open2"};
    }
}

/*
 * The assets of the speaking balloon game: the scene and sounds its base asset loads, its table
 * (AssetInfo) and the picture of each of the game's words, which the balloons carry.
 */
package com.obmebex.ai.english.game.object.speak.balloon;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectSpeakBalloonAsset extends BaseAiEnglishGameAsset {

    public ObjectSpeakBalloonAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assets = super.getAssetInfos();
        for (String word : game.getWords()) {
            assets.add(new JadeAssetInfo("img_" + word, "TEXTURE", "words.txt/" + word, "", ""));
        }
        return assets;
    }
}

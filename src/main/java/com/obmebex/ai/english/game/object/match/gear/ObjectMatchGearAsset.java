/*
 * The assets of the gear matching game: its table (AssetInfo), the picture of each of the game's
 * words, and the sounds of a card picked up and of a right match.
 */
package com.obmebex.ai.english.game.object.match.gear;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectMatchGearAsset extends BaseAiEnglishGameAsset {

    public ObjectMatchGearAsset(JadeGame<?, ?> game) {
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

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"click", "correct"};
    }
}

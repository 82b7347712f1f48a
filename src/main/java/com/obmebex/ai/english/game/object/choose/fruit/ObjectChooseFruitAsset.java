/*
 * The assets of the fruit train game: its table (AssetInfo), the fruit skeleton and the sign
 * picture of each of the game's words, and the sounds of a drop and of a train leaving.
 */
package com.obmebex.ai.english.game.object.choose.fruit;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class ObjectChooseFruitAsset extends BaseAiEnglishGameAsset {

    public ObjectChooseFruitAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assets = super.getAssetInfos();
        for (String word : game.getWords()) {
            assets.add(new JadeAssetInfo("fruit_" + word, "SPINE", "fruit_" + word + ".skel", "", ""));
            assets.add(new JadeAssetInfo("img_" + word, "TEXTURE", "words.txt/" + word, "", ""));
        }
        return assets;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"drop", "car_out"};
    }
}

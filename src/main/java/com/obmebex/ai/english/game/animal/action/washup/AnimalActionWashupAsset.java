/*
 * Extends the base game asset list with the current animal's own sound and declares a single
 * effect sound, click_2, for the washup game.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class AnimalActionWashupAsset extends BaseAiEnglishGameAsset {

    public AnimalActionWashupAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Needs at least one game argument; the first is the animal id, so id cat adds the sound
        // cat_cat.mp3.
        final String animalId = this.getGame().getArguments()[0];
        List<JadeAssetInfo> assets = super.getAssetInfos();
        assets.add(AssetPaths.sound(animalId + "_" + animalId + ".mp3")); // 动物叫
        return assets;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[] {
            "click_2",
        };
    }

}

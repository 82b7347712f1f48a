/*
 * Builds this game's asset lists by adding to the parent's lists. It adds big and small voice
 * clips and images for each clothing name, and big and small voice clips for the game's first
 * word. Unlike the single-hat game it adds no spine or music entries. It keeps "click_2" in the
 * main sound list.
 */
package com.obmebex.ai.english.game.math.put.hat2;

import com.obmebex.ai.english.game.math.put.MathPutHatBaseAsset;
import com.obmebex.ai.english.game.math.put.MathPutHatBaseWorld;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathPutHat2Asset extends MathPutHatBaseAsset {

    public MathPutHat2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assetEntries = super.getGameAssets();
        for (String clothingName : MathPutHatBaseWorld.CLOTHING_NAMES) {
            assetEntries.add(new AssetEntry(getVoicePath() + "/big_" + clothingName + ".mp3", 3, 1L, "audio/mpeg"));
            assetEntries.add(new AssetEntry(getVoicePath() + "/small_" + clothingName + ".mp3", 3, 1L, "audio/mpeg"));
        }
        // The first word stays a local here. For "dog" it yields "/big_dog.mp3" and
        // "/small_dog.mp3".
        String actorType = this.getGame().getWords()[0];
        assetEntries.add(new AssetEntry(getVoicePath() + "/big_" + actorType + ".mp3", 3, 1L, "audio/mpeg"));
        assetEntries.add(new AssetEntry(getVoicePath() + "/small_" + actorType + ".mp3", 3, 1L, "audio/mpeg"));

        return assetEntries;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetInfoList = super.getAssetInfos();

        for (String clothingName : MathPutHatBaseWorld.CLOTHING_NAMES) {
            assetInfoList.add(new JadeAssetInfo(clothingName + "_big", "IMAGE", clothingName + "_big.png", "", ""));
            // Image keys follow "<name>_big" and "<name>_small", and the files use the same name
            // with ".png".
            assetInfoList.add(new JadeAssetInfo(clothingName + "_small", "IMAGE", clothingName + "_small.png", "", ""));
        }
        return assetInfoList;
    }

    @Override
    protected String[] getSoundNames() {
        // Unlike the single-hat asset, "click_2" is part of the main sound list here.
        return new String[]{"correct2", "wrong_s", "button_pop_up2", "object_slide_in", "object_slide_in3", "click_2"};
    }
}

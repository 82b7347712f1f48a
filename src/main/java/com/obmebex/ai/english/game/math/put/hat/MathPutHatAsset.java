/*
 * Builds the download and load lists for the clothing game by adding to the parent's lists. For
 * every name in MathPutHatBaseWorld.CLOTHING_NAMES it adds big and small voice clips and big and
 * small images. It also adds big and small voice clips named after the game's first word. For any
 * word other than "dog" it adds two spine entries that share one skeleton path. It then adds music
 * entries read from that word's dictionary entry.
 */
package com.obmebex.ai.english.game.math.put.hat;

import com.obmebex.ai.english.game.math.put.MathPutHatBaseAsset;
import com.obmebex.ai.english.game.math.put.MathPutHatBaseWorld;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathPutHatAsset extends MathPutHatBaseAsset {

    /**
     * Both list methods overwrite this with the game's first word, so it stays null until one of
     * them has run.
     */
    public String actorType;

    public MathPutHatAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assetEntries = super.getGameAssets();

        for (String clothingName : MathPutHatBaseWorld.CLOTHING_NAMES) {
            assetEntries.add(new AssetEntry(getVoicePath() + "/big_" + clothingName + ".mp3", 3, 1L, "audio/mpeg"));
            assetEntries.add(new AssetEntry(getVoicePath() + "/small_" + clothingName + ".mp3", 3, 1L, "audio/mpeg"));
        }
        actorType = this.getGame().getWords()[0];
        // For a first word "cat" this adds "/big_cat.mp3" and "/small_cat.mp3" under the voice
        // path.
        assetEntries.add(new AssetEntry(getVoicePath() + "/big_" + actorType + ".mp3", 3, 1L, "audio/mpeg"));
        assetEntries.add(new AssetEntry(getVoicePath() + "/small_" + actorType + ".mp3", 3, 1L, "audio/mpeg"));
        return assetEntries;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetInfoList = super.getAssetInfos();

        for (String clothingName : MathPutHatBaseWorld.CLOTHING_NAMES) {
            assetInfoList.add(new JadeAssetInfo(clothingName + "_big", "IMAGE", clothingName + "_big.png", "", ""));
            assetInfoList.add(new JadeAssetInfo(clothingName + "_small", "IMAGE", clothingName + "_small.png", "", ""));
        }
        actorType = this.getGame().getWords()[0];
        // For "dog" no spine entries are added here.
        if (!actorType.equals("dog")) {
            assetInfoList.add(new JadeAssetInfo(actorType + "_big", "SPINE", "/game/spine/shared/{category}/main/" + actorType + ".skel", "", ""));
            assetInfoList.add(new JadeAssetInfo(actorType + "_small", "SPINE", "/game/spine/shared/{category}/main/" + actorType + ".skel", "", ""));
        }

        // Attributes[0] holds comma-separated music names and Attributes[1] the paths in the same
        // order. For "a,b" and "p1,p2" the loop adds a→p1 and b→p2. A shorter path list makes the
        // loop throw ArrayIndexOutOfBoundsException.
        String[] musicNames = this.getGame().getItem().findItemInfo(actorType).Attributes[0].split(",");
        String[] musicPaths = this.getGame().getItem().findItemInfo(actorType).Attributes[1].split(",");

        for (int i = 0; i < musicNames.length; i++) {
            String musicName = musicNames[i];
            String musicPath = musicPaths[i];
            assetInfoList.add(new JadeAssetInfo(musicName, "MUSIC", musicPath, "", ""));
        }

        return assetInfoList;
    }

    @Override
    protected String[] getUiSoundNames() {
        return new String[]{"click_2"};
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"correct2", "wrong_s", "button_pop_up2", "object_slide_in", "object_slide_in3"};
    }
}

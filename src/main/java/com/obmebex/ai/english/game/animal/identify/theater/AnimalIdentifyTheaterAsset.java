/*
 * Builds the asset list for the theater game. It first picks the word groups from the game item
 * and keeps them in wordGroups for the world to read, then adds the base assets, an image per
 * grouped word, a spine per game word and the smoke effect.
 */
package com.obmebex.ai.english.game.animal.identify.theater;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.ArrayUtils;

import java.util.List;

public class AnimalIdentifyTheaterAsset extends BaseAiEnglishAsrGameAsset {

    public String[][] wordGroups;

    public AnimalIdentifyTheaterAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {

        AnimalIdentifyTheaterItem record = (AnimalIdentifyTheaterItem) getGame().getItem();
        // The world's initWords copies this field, so it is filled only after this method has run.
        // The groups are picked once a launch: the world's table and reloads read this list again.
        if (wordGroups == null) {
        wordGroups = record.pickWordGroups(3,3);
        }

        List<JadeAssetInfo> assets = super.getAssetInfos();

        // Each word in every group gets an image at scale 0.25; the world's createBoards builds
        // the board pictures from these.
        String[] words = ArrayUtils.flatten(wordGroups);
        for (String word : words ) {
            assets.add(AssetInfoFactory.createImageAsset(word,0.25f));
        }

        String[] animalNames = getGame().getWords();
        // Named "animal_spine_" plus the word, the name showAnimalEntity requests.
        for (String name : animalNames) {
            assets.add(createSpineAsset(name, "animal_spine_" + name));
        }

        // Spine used by every createSmokeEffect call.
        assets.add(AssetPaths.spineInfo("smoke2",  "//" + gameDirectory + "/function/smoke2.skel"));

        return assets;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[] {
                "curtain_off",
                "stamp",
                "wave"
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "bouncy_sound",
                "correct",
                "object_slide_in",
                "object_slide_in2",
                "tap"
        };
    }
}

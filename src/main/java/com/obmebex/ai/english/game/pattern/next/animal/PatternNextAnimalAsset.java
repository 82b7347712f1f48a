/*
 * Lists what the next-animal pattern game loads on top of the base assets, all keyed by the first
 * game word, which holds two animal names joined by "&". The word "cat&dog", for example, adds the
 * text file "cat_dog.txt" plus spines "spine_cat" and "spine_dog" from "cat.skel" and "dog.skel".
 * It also names one sound and the effect sounds that the world plays by name.
 */
package com.obmebex.ai.english.game.pattern.next.animal;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class PatternNextAnimalAsset extends BaseAiEnglishGameAsset {

    public PatternNextAnimalAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();

        //题目文件
        assetInfos.add(AssetPaths.create(getGame().getWords()[0].replace("&", "_") + ".txt"));

        //加载2个动物
        String[] animalNames = getGame().getWords()[0].split("&");
        // One spine per "&"-separated name, so the count follows the word rather than being fixed
        // at two.
        for (String name: animalNames){
            assetInfos.add(AssetPaths.spine("spine_" + name, name + ".skel"));
        }

        return assetInfos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{
                "wood_door_open2"
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "button_pop_up1",
                "object_slide_in3",
                "click",
                "correct",
                "correct2",
                "kid_jump",
                "wrong_s",
        };
    }
}

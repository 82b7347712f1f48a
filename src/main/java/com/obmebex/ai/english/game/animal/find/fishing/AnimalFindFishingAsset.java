/*
 * Picks eight random fish names when the asset list is built and adds one Spine skeleton per name
 * to the base game's assets, along with the round's named sounds and effect sounds.
 */
package com.obmebex.ai.english.game.animal.find.fishing;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class AnimalFindFishingAsset extends BaseAiEnglishGameAsset {

    // 鱼的名称
    public List<String> fishNames;

    public AnimalFindFishingAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // 取 8 个鱼的名字
        // Picked once a launch: the world's table and the loads read this list again.
        if (fishNames == null) {
        fishNames = pickRandomNames(8);
        }

        List<JadeAssetInfo> list = super.getAssetInfos();

        // 每条鱼对应一个 Spine 动画
        for (String fishName : fishNames) {
            // The key has the form "spine_" + name, which is the same string the world passes to
            // asset.getSpine when it builds each fish.
            list.add(new JadeAssetInfo("spine_" + fishName, "SPINE", "spine_" + fishName + ".json"));
        }

        return list;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{
                "child_boat_in",
                "fish_escape",
                "fishing",
                "heart_energy",
                "wood_hit",
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "correct",
                "object_slide_in",
                "wrong_s",
                "button_pop_up1"
        };
    }

}

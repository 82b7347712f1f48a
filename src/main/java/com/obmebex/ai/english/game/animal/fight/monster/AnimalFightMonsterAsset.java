/*
 * Builds the monster fight game's asset list: the base infos, one image per category taken from
 * the game context, and eleven HP number images. It also names the game's plain and effect sounds.
 */
package com.obmebex.ai.english.game.animal.fight.monster;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.framework.spine.ActorProfileConfig;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import engine.framework.base.context.GameContext;

import java.util.List;

/**
 * 游戏资源配置类
 */
public class AnimalFightMonsterAsset extends BaseAiEnglishAsrGameAsset {

    public String[] categoryNames;
    public List<ActorProfileConfig> actorProfiles;

    public AnimalFightMonsterAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // categoryNames is filled only here, so it stays null until the asset infos have been
        // requested.
        List<JadeAssetInfo> list = super.getAssetInfos();

        // The category string from GameContext is split at commas into names, and each name
        // becomes an image asset keyed by that name.
        List<String> cList = java.util.Arrays.asList(GameContext.gameManager.getString("category").split(","));
        categoryNames = cList.toArray(new String[0]);
        for (String name : categoryNames) {
            list.add(AssetInfoFactory.create("image://" + name, name, 0.25f));
        }

        // HP Bar numbers
        for (int i = 0; i <= 10; i++) {
            list.add(new JadeAssetInfo("hp_number_" + i, "IMAGE", "hp_number.txt/" + i));
        }

        return list;
    }


    // 自定义音效资源
    @Override
    protected String[] getSoundNames() {
        return new String[]{
                "king_attack",
                "monster_attack",
                "king_hurt",
                "monster_hurt",
        };
    }
    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "object_slide_in",
                "bling",
                "click_2",
                "correct_2",
                "wrong_s",
                "card_flip"
        };
    }

}

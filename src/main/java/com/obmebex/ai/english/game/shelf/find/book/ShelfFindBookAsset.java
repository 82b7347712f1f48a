/*
 * Builds the asset list for the shelf book-finding game from the game's first argument. It looks
 * up that word's sibling words, loads three actor profiles per word, and queues a text texture per
 * word and a spine asset per profile on top of the base assets. The words and profiles stay in
 * public fields for the game to read after loading.
 */
package com.obmebex.ai.english.game.shelf.find.book;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.framework.spine.ActorProfileConfig;
import com.obmebex.ai.english.framework.spine.ActorProfileSelector;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShelfFindBookAsset extends BaseAiEnglishAsrGameAsset {
    public String[] words;

    public List<ActorProfileConfig> actorProfiles;

    public ShelfFindBookAsset(JadeGame<?, ?> game) {
        super(game);
    }
    
    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        // Requires at least one game argument. If the sibling list repeats a word, that word's
        // profiles and texture are added twice.
        words = AppContext.wordLists.getSiblingWords(getGame().getArguments()[0]).toArray(new String[0]);
        actorProfiles = new ArrayList<>();
        for(String word:words) {
            actorProfiles.addAll(Arrays.asList(ActorProfileSelector.select(word, 3) ));
        }
        // For "dog" the words and profiles are still filled in, but only the base class's assets
        // are returned.
        if (!getGame().getArguments()[0].equals("dog")) {
            for(String word:words) {
                infos.add(AssetPaths.texture("text_"+word, word+".png"));
            }
            for(ActorProfileConfig config:actorProfiles) {
                // Every profile's spine skeleton is queued at scale 0.25.
                infos.add(AssetInfoFactory.spineAsset(config.getSpinePath(),0.25f));
            }
        }
        return infos;
    }
    
    @Override
    protected String[] getSoundNames() {
        return new String[] {"cart_in_2", "cart_out_3", "machine_arm_in", "machine_arm_fx", "machine_arm_drop"};
    }
    
    @Override
    protected String[] getEffectSoundNames() {
        return new String[] {"object_slide_in3", "click_2", "wrong_l", "correct_2"};
    }
}

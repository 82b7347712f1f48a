/*
 * Loads the assets for a word-and-synonym choice game. getAssetInfos picks distractor item names
 * from the unlock item and queues a Spine asset for each distractor and each target word. It also
 * stores every name's skeleton path in skeletonPaths. The world reads both options and
 * skeletonPaths, so getAssetInfos must run before the world's init.
 */
package com.obmebex.ai.english.game.object.select.synonym;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.util.CollectionUtil;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ObjectSelectSynonymAsset extends BaseAiEnglishAsrGameAsset {

    /**
     * Distractor names chosen in getAssetInfos. The world takes this same list as remainingNames
     * and removes one name from its front each round.
     */
    public List<String> options;
    /**
     * Maps each distractor or target name to its .skel path, so the world can unload a round's
     * skeletons when it removes that round's choices.
     */
    public HashMap<String, String> skeletonPaths;

    public ObjectSelectSynonymAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected List<String> pickRandomItemNames(JadeItem unlockItem, int count) {

        // The target words are passed to randomSample as its third argument, separate from the
        // pool to sample from.
        List<String> targetItemNames = Arrays.asList(getGame().getWords());
        List<String> itemNames = new ArrayList<String>();
        JadeItemInfo[] jadeItemInfo = unlockItem.getItemInfos();

        // The sample pool is the Name of every item info on the unlock item.
        for (JadeItemInfo i : jadeItemInfo) {
            itemNames.add(i.Name);
        }

        return CollectionUtil.randomSample(itemNames, count, targetItemNames);

    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
		// The count requested is the word count times this factor. With 3 words and a factor of 1,
		// 3 distractors are drawn, one for each round's single wrong choice.
		int itemsAmountFactor = 1;
        options = pickRandomItemNames(getGame().getUnlockItem(), getGame().getWords().length * itemsAmountFactor);
        skeletonPaths = new HashMap<String, String>();

        // The base class infos come first, and the Spine infos for this game are appended after
        // them.
        List<JadeAssetInfo> infos = super.getAssetInfos();

        for (String item : options) {
            // The asset key is name + "_spine", which is the key the world passes to
            // getAnimationAsset. The skeleton path uses the "category" string from GameContext.
            infos.add(createSpineAssetInfo(item, item + "_spine"));
            skeletonPaths.put(item, "aienglish/game/spine/shared/" + GameContext.gameManager.getString("category") + "/main/" + item + ".skel");
        }

        // Target words get their own Spine assets, because each round shows its target word as the
        // right choice.
        for (String ii : getGame().getWords()) {
            infos.add(createSpineAssetInfo(ii, ii + "_spine"));
            skeletonPaths.put(ii, "aienglish/game/spine/shared/" + GameContext.gameManager.getString("category") + "/main/" + ii + ".skel");
        }

        return infos;
    }

    /**
     * Sound names are grouped by alien colour and by whether the answer was correct or wrong, plus
     * the laugh and entry sounds.
     */
    @Override
    protected String[] getSoundNames() {
        return new String[]{
                "correct_alien_green",
                "correct_alien_red",
                "wrong_alien_green",
                "wrong_alien_red",
                "laughing",
                "alien_up"
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "tap",
                "stamp",
                "object_slide_in"
        };
    }
}

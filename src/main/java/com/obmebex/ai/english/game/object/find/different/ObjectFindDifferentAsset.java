/*
 * Supplies the assets for a find-the-different-one round: the base game assets plus one effect
 * sound, a fixed set of sound effects, and one animation per bubble. getAssetInfos picks the
 * bubble item names and stores them in bubbleNames before adding an animation info for each, so it
 * must run before the world reads that field. Each name is an item name with a number appended,
 * and the world strips that last character to compare against the target word.
 */
package com.obmebex.ai.english.game.object.find.different;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectFindDifferentAsset extends BaseAiEnglishGameAsset {

    public List<String> bubbleNames; // other items first, then the answer items

    public ObjectFindDifferentAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assets = super.getGameAssets();
        assets.addAll(getEffectSoundEntries());
        return assets;
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.toAssetInfos(
                SoundEffects.BUBBLE_OUT,
                SoundEffects.CORRECT,
                SoundEffects.FINISH,
                SoundEffects.WRONG,
                SoundEffects.PIPE_EXTEND,
                SoundEffects.TAP,
                SoundEffects.BUBBLES_VANISH,
                SoundEffects.BUTTONS_APPEAR,
                SoundEffects.WINDOW_LIGHT);
    }

    /**
     * Takes count names from the item's infos other than the target word, each with a suffix from
     * RandomUtil.randomInt(1, 7). It then appends NUM_DIFFERENT_ITEMS copies of the target word,
     * with suffixes from CollectionUtil.pickRandom over range(1, 7). With count 12 the list holds
     * 15 names, for example twelve like "cat4" followed by "dog2", "dog5", "dog1".
     */
    @Override
    protected List<String> pickRandomItemNames(JadeItem item, int count) {
        String answer = getWords().getTargetWords()[0];

        List<String> itemNames = new ArrayList<>();
        for (JadeItemInfo info : item.getItemInfos()) {
            itemNames.add(info.Name);
        }
        List<String> picked = CollectionUtil.pickRandomExcluding(itemNames, count, Arrays.asList(answer));

        List<String> result = new ArrayList<>();
        for (String name : picked) {
            result.add(name + RandomUtil.randomInt(1, 7));
        }
        List<Integer> differentIds = CollectionUtil.pickRandom(CollectionUtil.range(1, 7), ObjectFindDifferentWorld.NUM_DIFFERENT_ITEMS);
        for (int i = 0; i < ObjectFindDifferentWorld.NUM_DIFFERENT_ITEMS; i++) {
            result.add(answer + differentIds.get(i));
        }

        return result;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The picks hold for the round (the engine lists the infos more than once: the files it
        // loads must be the ones the world shows); a round of another word picks afresh.
        String answer = getWords().getTargetWords()[0];
        String lastName = bubbleNames == null ? null : bubbleNames.get(bubbleNames.size() - 1);
        if (lastName == null || !lastName.substring(0, lastName.length() - 1).equals(answer)) {
            bubbleNames = pickRandomItemNames(getWords().getItem(), ObjectFindDifferentWorld.NUM_IDENTICAL_ITEMS);
        }
        List<JadeAssetInfo> infos = super.getAssetInfos();
        for (String name : bubbleNames) {
            // The name is passed twice, with 0.25f, so each suffixed variant gets its own
            // animation asset that the world later loads by that name.
            infos.add(AssetInfoFactory.createAnimationInfo(name, name, 0.25f));
        }

        return infos;
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[] { "heart_energy" };
    }

}

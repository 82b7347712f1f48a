/*
 * Supplies the asset list for the listen-select game. getAssetInfos picks the words, builds a
 * frame-animation info for each word image, keeps them in wordAssets, and adds Speaker-mode
 * position markers. getAssetEntries and the world's registerWordAssets both read wordAssets, so
 * getAssetInfos has to run first.
 */
package com.obmebex.ai.english.game.family.listen.select;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

import java.util.ArrayList;
import java.util.List;

public class FamilyListenSelectAsset extends FamilyGameBaseAsset {

    /**
     * 随机出的词汇
     */
    public List<String> randomWords;

    /**
     * 准备 卡片动画Asset
     */
    List<JadeAssetInfo> wordAssets;

    public FamilyListenSelectAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * Each word yields six frame infos, name1 to name6, with 0.25 passed as the frame argument; 15
     * words give 90 infos on top of the base list.
     */
    private List<JadeAssetInfo> createWordAssets() {
        List<JadeAssetInfo> assets = super.getAssetInfos();
        for (String name : randomWords) {
            for (int i = 1; i <= 6; i++) {
                assets.add(AssetInfoFactory.createFrames(name + i, name + i, 0.25f));
            }
        }
        return assets;
    }

    @Override
    public List<AssetEntry> getAssetEntries() {
        List<AssetEntry> entries = super.getAssetEntries();

        for (JadeAssetInfo wordAsset : wordAssets) {
            entries.addAll(wordAsset.toEntries(getJadeGame()));
        }

        return entries;
    }

    @Override
    protected JadeAssetInfo[] getAudioAssetInfos() {
        return createAudioInfos(new AudioAsset[] {SoundEffects.familySound});
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Requests 15 words from the current item's word list, also passing the game's words to
        // the sampler.
        randomWords = new ArrayList<>(
            CollectionUtil.pickRandom(((FamilyListenSelectItem) getJadeGame().getItem()).getWordList(), 15, getJadeGame().getWords()));

        wordAssets = createWordAssets();

        List<JadeAssetInfo> assets = super.getAssetInfos();

        // 音箱模式布局
        if (LaunchConfig.launchType == LaunchType.Speaker) {
            // 定位
            assets.add(new JadeAssetInfo("pos_r1",
                "POSITION", "", "693.0c", "177.5c"));

            // pos_r1 and pos_r7 are among the pos_r markers that FamilyListenSelectWorld reads
            // when it builds the child positions.
            assets.add(new JadeAssetInfo("pos_r7",
                "POSITION", "", "1087.0c", "120.0c"));
        }

        return assets;
    }

}

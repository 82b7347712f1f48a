/*
 * Lists what the symmetry electrical level loads on top of the base asset set, all keyed by the
 * game's first word. This covers the shared electrical image, that word's trace file and region
 * file, the yangyang Spine skeleton, and extra sound and effect names. The world later reads the
 * same trace_<word>.txt and <word>.txt paths, so renaming one side requires renaming the other.
 */
package com.obmebex.ai.english.game.position.symmetry.electrical;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class PositionSymmetryElectricalAsset extends BaseAiEnglishGameAsset {

    public PositionSymmetryElectricalAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        // main的资源加载
        List<AssetEntry> list = super.getGameAssets();

        // Only the first word selects the level; any further words are not used here.
        String name = getGame().getWords()[0];
        // 贴图
        list.add(new AssetEntry(getBasePath() + "/electrical2.png", 1, 1L, "image/png"));
        // 轨迹数据
        list.addAll(AssetBundles.of(getBasePath() + "/trace_" + name + ".txt", "DOCUMENT"));

        return list;
    }

    /**
     * 可由子类继承，自定义 AssetInfo 加载列表。
     */
    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();

        list.add(new JadeAssetInfo("yangyang", "SPINE", "/ui/base/yangyang.skel", "", ""));

        // This is the region file named after the word; the world takes its left and right regions
        // from it.
        list.add(AssetPaths.atlas("/" + getGame().getWords()[0] + ".txt"));

        return list;
    }

    /**
     * 添加更多需要自动加载的音效
     */
    @Override
    protected String[] getSoundNames() {
        // These are plain sounds, including the electric.wav that the world loads by this exact
        // name and loops during the closing sequence.
        return new String[]{
                "item_select_1", "item_select_2", "item_select_3", "item_select_4", "electric.wav", "door_open",
        };
    }

    /**
     * 添加更多需要自动加载的音效
     */
    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "click", "correct", "correct2", "kid_jump"
        };
    }

    /** The text of a file (the level's trace file). */
    public String readText(String path) {
        return getText(path);
    }
}

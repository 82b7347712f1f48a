/*
 * Builds the asset list for the map puzzle on top of the base ASR game assets. It adds a yangyang
 * Spine skeleton, and only on TV launches it also adds a light atlas, a board image and six
 * selection positions. The two name arrays hold the keys that PatternPuzzleMapWorld passes to
 * playEffect, such as "correct2" and "object_slide_in".
 */
package com.obmebex.ai.english.game.pattern.puzzle.map;

import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.List;

public class PatternPuzzleMapAsset extends BaseAiEnglishAsrGameAsset {

    public PatternPuzzleMapAsset(JadeGame<?,?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetList = super.getAssetInfos();
        // Entries are appended after whatever the superclass list already holds.
        assetList.add(new JadeAssetInfo("yangyang", "SPINE", "/ui/base/yangyang.skel", "", ""));
        // TV
        if (LaunchConfig.launchType == LaunchType.TV) {
            // The atlas file is named after the first game word; for example, "dumplings" gives
            // "dumplings_tv.txt". Its regions "tv_a" to "tv_f" are looked up by the world's TV
            // setup.
            assetList.add(AssetPaths.atlas("tv_light", getGame().getWords()[0]+"_tv.txt"));
            assetList.add(new JadeAssetInfo("tv_board", "IMAGE", "board.png", "600c", "704c"));

            // The six positions share one y value and step 200 apart in x. The world reads them by
            // index 0 to 5 through findEntityAt("tv_select", i) to place its pieces in TV mode.
            assetList.add(new JadeAssetInfo("tv_select_a", "POSITION", "", "100c", "704c"));
            assetList.add(new JadeAssetInfo("tv_select_b", "POSITION", "", "300c", "704c"));
            assetList.add(new JadeAssetInfo("tv_select_c", "POSITION", "", "500c", "704c"));
            assetList.add(new JadeAssetInfo("tv_select_d", "POSITION", "", "700c", "704c"));
            assetList.add(new JadeAssetInfo("tv_select_e", "POSITION", "", "900c", "704c"));
            assetList.add(new JadeAssetInfo("tv_select_f", "POSITION", "", "1100c", "704c"));
        }
        return assetList;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[] {
                "floating_paper",
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[] {
                "object_slide_in",
                "object_slide_in2",
                "click",
                "correct",
                "wrong_s",
                "correct2",
                "kid_jump",
                "put",
        };
    }
}

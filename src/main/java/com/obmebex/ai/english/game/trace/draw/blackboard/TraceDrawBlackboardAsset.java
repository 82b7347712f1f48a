/*
 * Lists what the blackboard trace screen loads: the inherited introduction assets, one text file
 * of trace curves named after the first game word, and the blackboard and trace sound effects
 * merged into the extra asset infos.
 */
package com.obmebex.ai.english.game.trace.draw.blackboard;

import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class TraceDrawBlackboardAsset extends BaseAiEnglishIntroductionAsset {

    public TraceDrawBlackboardAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assets = super.getGameAssets();
        // Only the first entry of getWords() gets a curve file, and the world later reads a file
        // built with the same trace_ prefix and .txt suffix.
        assets.add(AssetBundles.entryFor(getAssetDir() + "/trace_" + getGame().getWords()[0] + ".txt"));
        return assets;
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.mergeAssetInfos(
                SoundEffects.BLACKBOARD_EFFECT,
                SoundEffects.TRACE_EFFECT);
    }
}

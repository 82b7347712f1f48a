/*
 * Builds the asset list for the color classify game: the base game assets, plus the tap, correct,
 * drop and pop sound effects and the shared star Spine animation.
 */
package com.obmebex.ai.english.game.math.color.classify;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathColorClassifyAsset extends BaseAiEnglishGameAsset {

    public MathColorClassifyAsset(JadeGame<?, ?> world) {
        super(world);

    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Starts from the base list and appends to it, so the base assets stay in place and these
        // entries are added after them.
        List<JadeAssetInfo> data = super.getAssetInfos();

        data.add(AssetPaths.sound(SoundEffects.TAP.getKey(), SoundEffects.TAP.getPath()));
        data.add(AssetPaths.sound(SoundEffects.CORRECT.getKey(), SoundEffects.CORRECT.getPath()));
        data.add(AssetPaths.sound(SoundEffects.DROP.getKey(), SoundEffects.DROP.getPath()));
        data.add(AssetPaths.sound(SoundEffects.POP.getKey(), SoundEffects.POP.getPath()));

        // The same star Spine path that the box game lists as vfx_star.
        data.add(AssetPaths.spine("/spine/star.skel"));
        return data;
    }

}

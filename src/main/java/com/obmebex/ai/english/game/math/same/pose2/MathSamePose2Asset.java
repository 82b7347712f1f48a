/*
 * Builds the pose2 game's asset set by handing scene, choice and pose sound groups to the base
 * class's buildAssetInfos.
 */
package com.obmebex.ai.english.game.math.same.pose2;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

public class MathSamePose2Asset extends BaseAiEnglishGameAsset {

    public MathSamePose2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        // Pose sounds are included here, unlike the shape game, which asks only for scene and
        // choice sounds.
        return super.buildAssetInfos(SoundEffects.sceneSounds,SoundEffects.choiceSounds,SoundEffects.poseSounds);
    }

}

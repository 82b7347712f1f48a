/*
 * Adds speech-recognition assets to the base game asset list: a fixed set of spine animations with
 * a firework sound, and three ASR sound effects built by createSoundAssetInfos. getAssetInfos
 * appends both groups to the parent's list, which the parent itself adds to, so it can be
 * extended.
 */
package com.obmebex.ai.english.game;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.Arrays;
import java.util.List;

public class BaseAiEnglishAsrGameAsset extends BaseAiEnglishGameAsset {

    public BaseAiEnglishAsrGameAsset(JadeGame<?, ?> game) {
        super(game);
    }

    public List<JadeAssetInfo> getAsrSpineAssets() {
        // Arrays.asList gives a fixed-size list, but it is only read here, through addAll into the
        // parent's result.
        return Arrays.asList(
                new JadeAssetInfo("asr_yangyang", "SPINE", "//aienglish/game/spine/shared/aiteacher/yangyang_asr.skel"),
                new JadeAssetInfo("asr_yangyang_ball", "SPINE", "//aienglish/game/spine/shared/aiteacher/yangyang_ball.skel"),
                new JadeAssetInfo("asr_firework_animation", "SPINE", "//aienglish/game/spine/shared/function/firework.skel"),
                new JadeAssetInfo("asr_progress_bar", "SPINE", "//aienglish/game/spine/shared/function/asr_progress_bar.skel"),
                new JadeAssetInfo("asr_firework_sound", "SOUND", "//aienglish/sfx/firework.mp3")
        );
    }

    public List<JadeAssetInfo> getAnimalAssets() {
        return Arrays.asList(
                assetInfos(SoundEffects.ASR_START, SoundEffects.ASR_END, SoundEffects.ASR_RESULT)
        );
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The parent's entries come first, then the spine assets, then the ASR sounds.
        List<JadeAssetInfo> result = super.getAssetInfos();
        result.addAll(getAsrSpineAssets());
        result.addAll(getAnimalAssets());
        return result;
    }
}

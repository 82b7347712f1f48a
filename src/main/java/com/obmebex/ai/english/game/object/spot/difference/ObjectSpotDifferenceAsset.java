/*
 * Declares the audio, sounds and level assets for the spot-the-difference game. Intro and outro
 * are loaded as audio, the click, correct, wrong, appear and reward effects as sounds.
 * `getAssetInfos` extends the base list with level assets chosen from the game parameters: the
 * first parameter is the object name and the second is the level.
 */
package com.obmebex.ai.english.game.object.spot.difference;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;
import com.obmebex.gdx.media.MediaHandle;

import java.util.Arrays;
import java.util.List;

public class ObjectSpotDifferenceAsset extends BaseAiEnglishGameAsset {

    public ObjectSpotDifferenceAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return createAudioInfos(new AudioAsset[]{SoundEffects.AUDIO_INTRO, SoundEffects.AUDIO_OUTRO});
    }

    @Override
    protected JadeAssetInfo[] getBonusAssetInfos() {
        return createSoundInfos(SoundEffects.SOUND_CLICK, SoundEffects.SOUND_CORRECT, SoundEffects.SOUND_WRONG,
                SoundEffects.SOUND_APPEAR, SoundEffects.SOUND_REWARD);
    }

    private JadeAssetInfo[] createAudioInfos(AudioAsset[] audios) {
        return createAssetInfos(audios);
    }

    private JadeAssetInfo[] createSoundInfos(AudioAsset... sounds) {
        return createAssetInfos(sounds);
    }

    /**
     * The voice of a key, to be played in a sequence.
     */
    public MediaHandle createAudio(String key) {
        return getMedia(key);
    }

    /**
     * The frames of a row (see getFrameSet).
     */
    public TextureRegion[] getFrames(String key) {
        return getFrameSet(key).getFrames();
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();

        // level assets are only added when both a name and a level are given
        if (getGame().getWords().length > 1) {
            String level = getGame().getWords()[1];

            String name = getGame().getWords()[0];
            // Only "dog" with level "3", "5" or "7" adds anything. For example, the parameters
            // {"dog", "5"} append the entries of `AssetInfoDog5`. Any other name or level returns
            // the base list unchanged.
            switch (name) {
                case "dog":
                    switch (level) {
                        case "3":
                            list.addAll(Arrays.asList(new AssetInfoDog3().data));
                            break;
                        case "5":
                            list.addAll(Arrays.asList(new AssetInfoDog5().data));
                            break;
                        case "7":
                            list.addAll(Arrays.asList(new AssetInfoDog7().data));
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
        return list;
    }
}

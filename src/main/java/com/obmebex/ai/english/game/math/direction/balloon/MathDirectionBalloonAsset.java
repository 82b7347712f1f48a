/*
 * Registers the audio this balloon game needs: five shared sound effects, plus one clip per
 * distinct word keyed "<word>_balloon", so the world can fetch a balloon's clip from the word
 * stored on it.
 */
package com.obmebex.ai.english.game.math.direction.balloon;

import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaAction;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MathDirectionBalloonAsset extends BaseAiEnglishGameAsset {

    public MathDirectionBalloonAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.toAssetInfos(SoundEffects.CORRECT, SoundEffects.APPEAR, SoundEffects.TOUCH, SoundEffects.WRONG, SoundEffects.BOUNCE);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assets = super.getAssetInfos();

        // The set drops repeated words, so a word listed twice in getWords still adds only one
        // audio entry.
        Set<String> uniqueWords = new HashSet<>(Arrays.asList(getGame().getWords()));
        for (String word : uniqueWords) {
            assets.add(AssetPaths.sound(word + "_balloon", word + "_balloon.mp3"));
        }

        return assets;
    }

    /** The cue before the second balloon ("next one"). */
    public MediaAction getNextCue() {
        return AiEffects.nextOneTransitionCue.toMedia(getGame());
    }

    /** The cue before the last balloon ("last one"). */
    public MediaAction getLastCue() {
        return AiEffects.lastTimeInstructionCue.toMedia(getGame());
    }
}

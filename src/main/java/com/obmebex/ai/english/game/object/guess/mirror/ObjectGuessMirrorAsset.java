/*
 * Supplies the mirror game's assets: what the base introduction asset loads, the folder's table
 * (AssetInfo: the blackboard, the mirror's shine and smoke, the star, the word's object) and the
 * shared sounds of the board, the mirror, the star and the scene leaving.
 */
package com.obmebex.ai.english.game.object.guess.mirror;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;

public class ObjectGuessMirrorAsset extends BaseAiEnglishIntroductionAsset {

    public ObjectGuessMirrorAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return super.toAssetInfos(new AudioAsset[]{SoundEffects.BOARD_APPEAR, SoundEffects.MIRROR_APPEAR,
                SoundEffects.STAR_EFFECT, SoundEffects.SCENE_EXIT});
    }

    /**
     * Whether the game has the part of the name (an asset under that key, e.g. the word's
     * animation "word" that the bubble shows).
     */
    public boolean hasSession(String name) {
        return hasAsset(name);
    }
}

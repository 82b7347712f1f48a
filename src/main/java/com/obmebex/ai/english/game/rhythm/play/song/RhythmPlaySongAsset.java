/*
 * Asset list for the play-mode song round: everything the base song asset declares, with the
 * rhythm-play sound effect appended after the parent's entries.
 */
package com.obmebex.ai.english.game.rhythm.play.song;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.rhythm.base.context.BaseSongAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class RhythmPlaySongAsset extends BaseSongAsset {
    public RhythmPlaySongAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetList = super.getAssetInfos();
        assetList.add(SoundEffects.RHYTHM_PLAY.toAssetInfo());
        return assetList;
    }
}

/*
 * Extends the base game assets with three named effect sounds. On top of the base game asset list,
 * it adds a shared start Spine animation, a counting sound and the ranking dialog's own entries.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.ui.dialog.ranking.UiDialogRankingGame;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class LetterSongRhythmAsset extends BaseAiEnglishGameAsset {

    public LetterSongRhythmAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"object_slide_in", "object_slide_in2", "bubble_1"};
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> list = super.getGameAssets();
        list.addAll(AssetBundles.of("aienglish/game/spine/shared/function/start.skel"));
        list.addAll(AssetBundles.of("aienglish/sfx/counting.mp3"));
        // The ranking dialog's entries come from its singleton, so they are listed together with
        // this game's assets.
        list.addAll(UiDialogRankingGame.getInstance().getAssetEntries());
        return list;
    }
}

/*
 * Builds the asset list for the song-listen screen. It takes the base game assets, then the assets
 * of the song whose id is the game's first argument, then two lyric bitmap fonts and the normal
 * and active images of the music-only toggle.
 */
package com.obmebex.ai.english.game.ui.song.listen;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.game.ui.song.base.SongAssets;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class UiSongListenAsset extends BaseAiEnglishGameAsset {

    public UiSongListenAsset (JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos () {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        // The game must have at least one argument, the song id, or indexing element 0 fails here.
        infos.addAll(SongAssets.getSongAssets(getGame().getWords()[0]));
        infos.add(new JadeAssetInfo("font_lyric_normal", "BITMAP", "aienglish/ui/song/base/font_lyric_normal_58.fnt", "", ""));
        infos.add(new JadeAssetInfo("font_lyric_highlight", "BITMAP", "aienglish/ui/song/base/font_lyric_highlight_58.fnt", "", ""));
        infos.add(new JadeAssetInfo("music_only_normal", "IMAGE", "music_only_normal.png", "", ""));
        infos.add(new JadeAssetInfo("music_only_active", "IMAGE", "music_only_active.png", "", ""));
        return infos;
    }
}

/*
 * Builds the texture list for the song-teaching scene by taking the parent's asset list and adding
 * six images whose file names come from the game's first argument.
 */
package com.obmebex.ai.english.game.rhythm.teach.song;

import com.obmebex.ai.english.game.rhythm.base.context.BaseSongAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class RhythmTeachSongAsset extends BaseSongAsset {

    public RhythmTeachSongAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assets = super.getAssetInfos();

        final String id = getGame().getArgs()[0];

        // The loop runs i from 1 to 6 inclusive, so a first argument "abc" adds ids scene_song_1
        // to scene_song_6 mapped to abc_1.png to abc_6.png.
        for (int i = 1, n = 6; i <= n; i++) {
            String assetId = "scene_song_" + i;
            String assetName = id + "_" + i + ".png";
            assets.add(AssetPaths.texture(assetId, assetName));
        }
        // The teaching bar (its "effect" run and "light" slot) in place of the song's bar
        assets.add(AssetPaths.spine("progress_bar", "progress_bar.skel"));
        return assets;
    }
}

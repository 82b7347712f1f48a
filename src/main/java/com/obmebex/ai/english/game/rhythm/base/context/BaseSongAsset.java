/*
 * Extends the rhythm asset lists with what a song round needs: preload entries for the start
 * animation, a counting sound and the ranking dialog, plus asset infos keyed by the song id passed
 * as the game's first argument. Both methods append to the list the parent returns, so the
 * BaseRhythmAsset entries stay first.
 */
package com.obmebex.ai.english.game.rhythm.base.context;

import com.obmebex.ai.english.game.rhythm.BaseRhythmAsset;
import com.obmebex.ai.english.game.ui.song.base.SongAssets;
import com.obmebex.ai.english.ui.dialog.ranking.UiDialogRankingGame;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class BaseSongAsset extends BaseRhythmAsset {

    public BaseSongAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getPreloadAssets() {
        List<AssetEntry> assetList = super.getPreloadAssets();
        assetList.addAll(AssetBundles.of("aienglish/game/spine/shared/function/start.skel"));
        assetList.addAll(AssetBundles.of("aienglish/sfx/counting.mp3"));
        // Adds every asset the ranking dialog singleton reports as required, so those load
        // together with this round's preload list.
        assetList.addAll(UiDialogRankingGame.getInstance().getAssetEntries());
        return assetList;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetList = super.getAssetInfos();
        // The first game argument is the song id, and every song-specific path below is built from
        // it; for an id x this gives /letter/song/rhythm/x.mp3, title_x.mp3 and title_x.label.
        String songId = getGame().getArguments()[0];
        // The keys song_music, title_music, title_label, progress_bar and lyric are the names the
        // song worlds look up later, e.g. getMusic("song_music") in init and
        // getSpine("progress_bar") for the progress bar.
        assetList.add(new JadeAssetInfo("song_music", "MUSIC", "/letter/song/rhythm/" + songId + ".mp3", "", ""));
        assetList.add(new JadeAssetInfo("title_music", "MUSIC", "/letter/song/rhythm/title_" + songId + ".mp3", "", ""));
        assetList.add(new JadeAssetInfo("title_label", "DOCUMENT", "/letter/song/rhythm/title_" + songId + ".label", "", ""));
        assetList.add(AssetPaths.spineInfo("spine_hint", "//core/ui/base/hint.skel"));
        assetList.add(AssetPaths.spineInfo("progress_bar", "//aienglish/game/spine/shared/function/progress_bar.skel"));
        assetList.add(new JadeAssetInfo("lyric", "BITMAP", "shared/font/lyric.fnt", "", ""));
        assetList.add(new JadeAssetInfo("lyric2", "BITMAP", "shared/font/lyric2.fnt", "", ""));

        // The background image and the per-song rhythm assets are added only when the asset type
        // does not end with "line"; otherwise the round's list has neither.
        if (!getGame().getAssetType().endsWith("line")) {
            assetList.add(new JadeAssetInfo("bg_song", "IMAGE", "/letter/song/rhythm/bg_" + songId + ".jpg", "600c", "400c"));
            // The song's rows add to the round's; a key the round already lists keeps its row.
            for (JadeAssetInfo info : SongAssets.loadRhythmAssets(songId)) {
                if (!hasRow(assetList, info.Name)) {
                    assetList.add(info);
                }
            }
        }

        return assetList;
    }

    private static boolean hasRow(List<JadeAssetInfo> list, String name) {
        for (JadeAssetInfo info : list) {
            if (info.Name.equals(name)) {
                return true;
            }
        }
        return false;
    }
}

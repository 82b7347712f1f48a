/*
 * Builds the asset list for a song game from one song argument. The list holds a background image,
 * the rhythm game's assets with prefixed paths, title, original and music tracks, and two lyric
 * tables, all named after the argument.
 */
package com.obmebex.ai.english.game.ui.song.base;

import com.obmebex.ai.english.game.letter.song.rhythm.LetterSongRhythmGame;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import core.app.base.service.Services;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 歌曲游戏默认的游戏资源列表 */
public class SongAssets {

	public static List<JadeAssetInfo> loadRhythmAssets(String args) {
		JadeAssetInfo[] rhythmAssets = Services.getAssets(LetterSongRhythmGame.getInstance(), args);
		for (JadeAssetInfo info : rhythmAssets) {
			// Prefixes each path of the rhythm game's folder in place; for example, a.png becomes
			// /letter/song/rhythm/a.png. A path from the asset root ("//...", the shared folder) or
			// the app's folder ("/...") stays, as does a row without a path.
			if (info.Path != null && !info.Path.isEmpty() && !info.Path.startsWith("/")
					&& !info.Path.startsWith(JadeAsset.SHARED_FOLDER)) {
				info.Path = "/letter/song/rhythm/" + info.Path;
			}
		}
		// Arrays.asList returns a fixed-size list backed by the array.
		return Arrays.asList(rhythmAssets);
	}

	public static List<JadeAssetInfo> getSongAssets(String arg) {
		List<JadeAssetInfo> result = new ArrayList<>();
		// Example for arg "01": bg_01.jpg, title_01.mp3, original_01.mp3, lyric_line_01.json and
		// lyric_word_01.json, in this order after the rhythm assets.
		result.add(new JadeAssetInfo("song_background", "IMAGE", "aienglish/letter/song/rhythm/bg_" + arg + ".jpg", "600c", "400c"));
		result.addAll(loadRhythmAssets(arg));
		result.add(new JadeAssetInfo("song_title", "MUSIC", "aienglish/letter/song/rhythm/title_" + arg + ".mp3", "", ""));
		result.add(new JadeAssetInfo("song_original", "MUSIC", "aienglish/ui/song/base/original_" + arg + ".mp3", "", ""));
		result.add(new JadeAssetInfo("song_music", "MUSIC", "aienglish/ui/song/base/music_" + arg + ".mp3", "", ""));
		result.add(new JadeAssetInfo("song_lyric_line", "TABLE", "aienglish/ui/song/base/lyric_line_" + arg + ".json", "", ""));
		result.add(new JadeAssetInfo("song_lyric_word", "TABLE", "aienglish/ui/song/base/lyric_word_" + arg + ".json", "", ""));
		return result;
	}
}

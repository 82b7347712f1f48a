/*
 * Builds the asset list for the song-learning screen from the base list, the assets of the chosen
 * song and two lyric fonts sized for that song. The song title is read from the first game
 * argument.
 */
package com.obmebex.ai.english.game.ui.song.learn;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.game.ui.song.base.SongAssets;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.StringUtils;

import java.util.List;

public class UiSongLearnAsset extends BaseAiEnglishAsset {

	public UiSongLearnAsset(JadeGame<?, ?> game) {
		super(game);
	}

	@Override
	public List<JadeAssetInfo> getAssetInfos() {
		// Example: for "the ants go marching" fontSize is 42, so the font paths end in
		// font_lyric_normal_42.fnt; any other title gets 46.
		int fontSize;
		// getArguments() must hold at least one element; an empty array throws here before any
		// asset is listed.
		if (StringUtils.isEqual(getGame().getWords()[0], "do your ears hang low") || StringUtils.isEqual(getGame().getWords()[0], "the ants go marching")) {
			fontSize = 42;
		} else {
			fontSize = 46;
		}

		// The song's assets and the two fonts are appended after the base entries in the list
		// returned by the superclass.
		List<JadeAssetInfo> list = super.getAssetInfos();
		list.addAll(SongAssets.getSongAssets(getGame().getWords()[0]));
		list.add(new JadeAssetInfo("font_lyric_normal", "BITMAP", "aienglish/ui/song/base/font_lyric_normal_" + fontSize + ".fnt", "", ""));
		list.add(new JadeAssetInfo("font_lyric_highlight", "BITMAP", "aienglish/ui/song/base/font_lyric_highlight_" + fontSize + ".fnt", "", ""));

		return list;
	}
}

/*
 * Builds a song's lyrics from two tables: each row of the first becomes a LyricLine, and each row
 * of the optional second becomes a timed LyricWord. Consecutive lines with the same body are
 * grouped into one LyricSentence. findMatches then pairs a line with the timed words that fall in
 * its time window and appear in its text, in order.
 */
package com.obmebex.ai.english.game.ui.song.base;

import com.obmebex.gdx.data.DataRow;
import com.obmebex.gdx.data.DataTable;
import com.obmebex.gdx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SongLyrics {

	private List<LyricLine> words;
	private List<LyricWord> timedWords;
	private List<LyricSentence> groups;
	private String songName;

	public SongLyrics(String name, DataTable wordTable, DataTable timedTable) {
		songName = name;
		words = new ArrayList<LyricLine>();
		// Columns are read by position: lead, body, text, note, start time, end time.
		for (DataRow row : wordTable.getRows()) {
			LyricLine word = new LyricLine();
			word.lead = row.getColumn(0);
			word.body = row.getColumn(1);
			word.text = row.getColumn(2);
			word.note = row.getColumn(3);
			word.startTime = Float.parseFloat(row.getColumn(4));
			word.endTime = Float.parseFloat(row.getColumn(5));
			words.add(word);
		}

		if (timedTable != null) {
			timedWords = new ArrayList<LyricWord>();
			for (DataRow row : timedTable.getRows()) {
				LyricWord word = new LyricWord();
				word.text = row.getColumn(0);
				word.label = row.getColumn(1);
				word.startTime = Float.parseFloat(row.getColumn(2));
				word.endTime = Float.parseFloat(row.getColumn(3));
				timedWords.add(word);
			}
		}

		groups = new ArrayList<LyricSentence>();

		LyricSentence group = null;
		// Only adjacent lines merge: bodies A, A, B, A give three groups, A, B and A.
		for (LyricLine word : words) {
			if (group == null || !StringUtils.isEqual(group.getTitle(), word.getBody())) {
				group = new LyricSentence(word.getBody());
				groups.add(group);
			}
			group.getLines().add(word);
		}
	}

	/**
	 * Uses the timed table. A timed word matches when its times fall within the line's window
	 * widened by 0.5 on each side and its label equals the line's lead. The text search moves left
	 * to right, so for the text "go go" two timed "go" words get index 0 and 3. Setting index
	 * changes the LyricWord held in the list.
	 */
	public List<LyricWord> findMatches(LyricLine lyricWord) {
		List<LyricWord> result = new ArrayList<LyricWord>();
		if (timedWords == null) {
			return result;
		}
		int lastFound = 0;
		for (int i = 0; i < timedWords.size(); i++) {
			LyricWord timedWord = timedWords.get(i);
			if (timedWord.startTime >= lyricWord.startTime - 0.5f && timedWord.endTime <= lyricWord.endTime + 0.5f
					&& timedWord.label.equals(lyricWord.lead)) {
				int index = lyricWord.getText().indexOf(timedWord.getText(), lastFound);
				// a miss leaves a negative position, so the next search starts from the beginning
				lastFound = index;
				if (index >= 0) {
					timedWord.index = index;
					result.add(timedWord);
					lastFound = index + timedWord.getText().length();
				}
			}
		}
		return result;
	}

	public List<LyricLine> getWords() {
		return words;
	}

	public List<LyricSentence> getGroups() {
		return groups;
	}
}

/*
 * Groups lyric lines under a title. Its start comes from the first line and its end from the last,
 * so every timing method needs at least one line.
 */
package com.obmebex.ai.english.game.ui.song.base;

import java.util.ArrayList;
import java.util.List;

/** 句，在字幕中可以由一行到多行组成。 */
public class LyricSentence {

	public String title;
	public List<LyricLine> lines;

	public LyricSentence(String title) {
		this.lines = new ArrayList<>();
		this.title = title;
	}

	public float getDuration() {
		return getEndTime() - getStartTime();
	}

	public float getEndTime() {
		return getLines().get(getLines().size() - 1).getEndTime();
	}

	public String getTitle() {
		return title;
	}

	public List<LyricLine> getLines() {
		return lines;
	}

	public float getStartTime() {
		return getLines().get(0).getStartTime();
	}

}

/*
 * One timed lyric word; index is the character offset where the word begins in its line's text,
 * which the player uses to measure widths.
 */
package com.obmebex.ai.english.game.ui.song.base;

/** 歌词单个单词 */
public class LyricWord {

	public String text;
	public String label;
	public float startTime;
	public float endTime;
	public int index;

	public float getDuration() {
		return endTime - startTime;
	}

	public float getEndTime() {
		return endTime;
	}

	public String getLabel() {
		return label;
	}

	public int getIndex() {
		return index;
	}

	public float getStartTime() {
		return startTime;
	}

	public String getText() {
		return text;
	}

}

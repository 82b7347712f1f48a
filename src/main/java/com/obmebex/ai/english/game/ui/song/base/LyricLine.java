/*
 * Holds one lyric row: display text, lead, body and note strings, plus start and end times, with
 * -1 meaning a time was never set; the duration is end minus start.
 */
package com.obmebex.ai.english.game.ui.song.base;

public class LyricLine {

	public String lead = "";
	public String body = "";
	public String text = "";
	public String note = "";

	public float startTime = -1;
	public float endTime = -1;

	public float getDuration() {
		return endTime - startTime;
	}

	public float getEndTime() {
		return endTime;
	}

	public String getLead() {
		return lead;
	}

	public String getBody() {
		return body;
	}

	public float getStartTime() {
		return startTime;
	}

	public String getText() {
		return text;
	}

	public String getNote() {
		return note;
	}

}

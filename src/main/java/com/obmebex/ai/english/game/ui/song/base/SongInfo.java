/*
 * Holds one song's settings read from a DataRow. Numbers are parsed once in the constructor and
 * exposed through getters. The two skip values are returned as read, and also divided by 30 in the
 * Seconds variants.
 */
package com.obmebex.ai.english.game.ui.song.base;

import com.obmebex.gdx.data.DataRow;

import java.util.Arrays;
import java.util.List;

public class SongInfo {

	private String name;
	private List<String> lessons;
	private String title;
	private float difficulty;
	private float songDuration;
	private float beatDuration;
	private float musicEnd;
	private float animationSkipStart;
	private float animationSkipEnd;

	public SongInfo(DataRow row) {
		name = row.getValue("name");
		// Splits on commas with no trimming, so "a, b" yields " b". Arrays.asList returns a
		// fixed-size list, so calling add or remove on getLessons() throws.
		lessons = Arrays.asList(row.getValue("lesson").split(","));
		title = row.getValue("title");
		// A missing or non-numeric column makes Float.parseFloat throw, so construction fails.
		difficulty = Float.parseFloat(row.getValue("difficulty"));
		songDuration = Float.parseFloat(row.getValue("songDuration"));
		beatDuration = Float.parseFloat(row.getValue("beatDuration"));
		musicEnd = Float.parseFloat(row.getValue("musicEnd"));
		animationSkipStart = Float.parseFloat(row.getValue("animationSkipStart"));
		animationSkipEnd = Float.parseFloat(row.getValue("animationSkipEnd"));
	}

	public float getAnimationSkipEnd() {
		return animationSkipEnd;
	}

	public float getAnimationSkipEndSeconds() {
		// Divides the raw value by 30, so 90 gives 3.0 seconds.
		return animationSkipEnd / 30;
	}

	public float getAnimationSkipStart() {
		return animationSkipStart;
	}

	public float getAnimationSkipStartSeconds() {
		return animationSkipStart / 30;
	}

	public float getBeatDuration() {
		return beatDuration;
	}

	public float getDifficulty() {
		return difficulty;
	}

	public List<String> getLessons() {
		return lessons;
	}

	public float getMusicEnd() {
		return musicEnd;
	}

	public String getName() {
		return name;
	}

	public float getSongDuration() {
		return songDuration;
	}

	public String getTitle() {
		return title;
	}
}

/*
 * One note of a song chart: when it falls due (seconds from the song start), the word sung on it
 * (null for a rest) and its kind, which decides how the rhythm games draw and judge it.
 */
package com.obmebex.ai.english.game.melody.notes;

public class SongNote {

    public float time;
    public String word;
    public int type;

    public SongNote() {
    }

    public SongNote(float time, String word, int type) {
        this.time = time;
        this.word = word;
        this.type = type;
    }

    public float getTime() {
        return time;
    }

    public String getWord() {
        return word;
    }

    public int getType() {
        return type;
    }

    /**
     * How many rest beats follow this note before the next one (rhythm games that add rests).
     */
    public int restCount;

    public int getRestCount() {
        return restCount;
    }

    public void addRest() {
        restCount++;
    }
}

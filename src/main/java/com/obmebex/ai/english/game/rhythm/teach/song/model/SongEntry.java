/*
 * One line of a song to learn: its lyric, where its slice of the backing track starts and how long
 * it lasts (seconds), its place in the song, and the name its recording is saved under.
 */
package com.obmebex.ai.english.game.rhythm.teach.song.model;

public class SongEntry {

    public String lyric;
    public float startTime;
    public float duration;
    public int index;
    public String fileName;

    public String getFileName() {
        return fileName;
    }
}

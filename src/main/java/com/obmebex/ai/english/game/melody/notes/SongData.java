/*
 * The chart of a song at one level: its notes in time order and how far into the music the first
 * beat lies.
 */
package com.obmebex.ai.english.game.melody.notes;

import java.util.ArrayList;
import java.util.List;

public class SongData {

    public float startOffset;
    public ArrayList<SongNote> notes = new ArrayList<SongNote>();

    public List<SongNote> getNotes() {
        return notes;
    }

    public float getStartOffset() {
        return startOffset;
    }
}

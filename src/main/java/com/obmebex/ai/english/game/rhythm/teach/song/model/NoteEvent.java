/*
 * One sound of a rhythm song: the time it falls due (seconds from the song start) and the key of
 * the sound played then.
 */
package com.obmebex.ai.english.game.rhythm.teach.song.model;

public class NoteEvent {

    public float time;
    public String soundKey;

    public NoteEvent(float time, String soundKey) {
        this.time = time;
        this.soundKey = soundKey;
    }

    public String getSoundKey() {
        return soundKey;
    }
}

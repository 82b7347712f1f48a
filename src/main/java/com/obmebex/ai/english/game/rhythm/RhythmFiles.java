/*
 * Files of the rhythm songs: the notes of a song's chart (SongDataLoader, level 1) as timed
 * sounds, and the clip of a sound key, which is the word sung on the note.
 */
package com.obmebex.ai.english.game.rhythm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.ai.english.framework.asset.voice.VoiceKeys;
import com.obmebex.ai.english.game.melody.notes.SongDataLoader;
import com.obmebex.ai.english.game.melody.notes.SongNote;
import com.obmebex.ai.english.game.rhythm.teach.song.model.NoteEvent;
import com.obmebex.gdx.util.ObjectList;

public final class RhythmFiles {

    public static final String CHART_LEVEL = "1";

    private RhythmFiles() {
    }

    /**
     * The sung notes of the song in time order; rests have no sound and are left out.
     */
    public static ObjectList<NoteEvent> loadNotes(String songId) {
        ObjectList<NoteEvent> notes = new ObjectList<>();
        for (SongNote note : SongDataLoader.load(songId, CHART_LEVEL).notes) {
            if (note.word != null && !note.word.isEmpty()) {
                notes.add(new NoteEvent(note.time, note.word));
            }
        }
        return notes;
    }

    /**
     * The clip of a sound key (the word's voice), or null when there is none.
     */
    public static FileHandle findSound(String soundKey) {
        FileHandle file = Gdx.files.internal(VoiceKeys.word(soundKey));
        return file.exists() ? file : null;
    }
}

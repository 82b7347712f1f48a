/*
 * Reads song charts: aienglish/song/<song>/notes_<level>.json holds a SongData ({startOffset,
 * notes: [{time, word, type}]}). The notes come back sorted by time.
 */
package com.obmebex.ai.english.game.melody.notes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.Collections;
import java.util.Comparator;

public class SongDataLoader {

    public static final String SONG_PATH = "aienglish/song/";

    private SongDataLoader() {
    }

    /**
     * For example, song "s1" at level "2" gives aienglish/song/s1/notes_2.json.
     */
    public static String getPath(String songId, String level) {
        return SONG_PATH + songId + "/notes_" + level + ".json";
    }

    public static SongData load(String songId, String level) {
        Json json = new Json();
        // Fields in the file that SongData lacks are skipped rather than making the read fail.
        json.setIgnoreUnknownFields(true);
        SongData data = json.fromJson(SongData.class, Gdx.files.internal(getPath(songId, level)));
        // Sorts the loaded list in place; Collections.sort is stable, so notes with the same time
        // keep their order from the file.
        Collections.sort(data.notes, new Comparator<SongNote>() {
            @Override
            public int compare(SongNote a, SongNote b) {
                return Float.compare(a.time, b.time);
            }
        });
        return data;
    }
}

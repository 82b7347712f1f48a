/*
 * The lines of the songs taught line by line and the learner's recordings of them. A song's lines
 * are read from aienglish/rhythm/teach/song/<song>.json (a list of {lyric, startTime, duration});
 * each line's recording is a WAV file in local storage named after the song and the line.
 */
package com.obmebex.ai.english.game.rhythm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.obmebex.ai.english.game.rhythm.teach.song.model.SongEntry;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.audio.WavFile;
import com.obmebex.gdx.util.ObjectList;

import engine.framework.base.audio.record.AudioRecorder;

import java.io.IOException;
import java.util.ArrayList;

public final class RhythmSongUtil {

    public static final String SONG_PATH = "aienglish/rhythm/teach/song/";
    public static final String RECORD_PATH = "rhythm/record/";

    private RhythmSongUtil() {
    }

    @SuppressWarnings("unchecked")
    public static ObjectList<SongEntry> loadSongs(String songId) {
        Json json = new Json();
        json.setIgnoreUnknownFields(true);
        ArrayList<SongEntry> lines = json.fromJson(ArrayList.class, SongEntry.class, Gdx.files.internal(SONG_PATH + songId + ".json"));
        ObjectList<SongEntry> songs = new ObjectList<>();
        for (int i = 0; i < lines.size(); i++) {
            SongEntry entry = lines.get(i);
            entry.index = i;
            entry.fileName = songId + "_" + (i + 1);
            songs.add(entry);
        }
        return songs;
    }

    private static FileHandle recordFile(String fileId) {
        return Gdx.files.local(RECORD_PATH + fileId + ".wav");
    }

    /** Saves a recording (16-bit mono PCM) under the name, replacing an older one. */
    public static void saveRecord(byte[] pcm, String fileId) {
        try {
            WavFile.write(pcm, recordFile(fileId), AudioRecorder.SAMPLE_RATE, 1);
        } catch (IOException e) {
            AppLog.error("RhythmSongUtil", e);
        }
    }

    /** The recording saved under the name, or null when there is none. */
    public static FileHandle getFile(String fileId) {
        FileHandle file = recordFile(fileId);
        return file.exists() ? file : null;
    }
}

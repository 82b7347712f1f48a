/*
 * Keeps the song-teaching game as a lazily created, weakly referenced single instance and reads
 * back the lyric index that other code stores as a string parameter.
 */
package com.obmebex.ai.english.game.rhythm.teach.song;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

import java.lang.ref.WeakReference;

public class RhythmTeachSongGame extends BaseAiEnglishGameGame<RhythmTeachSongWorld, RhythmTeachSongAsset> {

    private static WeakReference<RhythmTeachSongGame> instance;

    public static final String PARAMETER_LYRIC_INDEX = "lyric_index";

    public static RhythmTeachSongGame getInstance() {
        // The weak reference lets the instance be collected, and when it has been, or none existed
        // yet, a fresh game is built and cached again.
        RhythmTeachSongGame result = (instance == null) ? null : instance.get();
        if (result == null) {
            result = new RhythmTeachSongGame();
            instance = new WeakReference<>(result);
        }
        return result;
    }

    public RhythmTeachSongGame() {
        setStage(0);
    }

    /**
     * The round of the game it starts at (0, the first).
     */
    private int stage;

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getStage() {
        return stage;
    }

    /** The songs of the game: its arguments. */
    public String[] getSongIds() {
        return getArgs();
    }

    /** The line of the song it starts at (getLyricIndex). */
    public int getSongIndex() {
        return getLyricIndex();
    }

    @Override
    public String getAssetType() {
        return AssetInfo.TYPE;
    }

    /**
     * Returns 0 when the parameter is missing or not an integer, so "3" gives 3 but "x" gives 0
     * because every parse error is swallowed.
     */
    public int getLyricIndex() {
        if (hasParameter(PARAMETER_LYRIC_INDEX)) {
            try {
                return Integer.parseInt(getParameter(PARAMETER_LYRIC_INDEX));
            } catch (Throwable t) {
                // ignore.
            }
        }
        return 0;
    }
}

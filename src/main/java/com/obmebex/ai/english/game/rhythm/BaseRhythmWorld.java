/*
 * Base world of the rhythm games played to a song. Subclasses load the song into songMusic and
 * build their progress bar in createProgressBar. While the world is active it waits for the song
 * to be ready to play and then calls onSongReady once; deactivate stops the song. score counts the
 * points of the round.
 */
package com.obmebex.ai.english.game.rhythm;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.media.MediaHandle;

public abstract class BaseRhythmWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset>
        extends BaseAiEnglishGameWorld<G, A> {

    protected MediaHandle songMusic;

    protected int score;

    private boolean active;

    private boolean songReadyNotified;

    public BaseRhythmWorld(A asset) {
        super(asset);
    }

    public void activate() {
        active = true;
        songReadyNotified = false;
    }

    public void deactivate() {
        active = false;
        if (songMusic != null && songMusic.isPlaying()) {
            songMusic.stop();
        }
    }

    public int getScore() {
        return score;
    }

    /**
     * Holds the song where it is; resumeMusic goes on from there.
     */
    public void pauseMusic() {
        if (songMusic != null) {
            songMusic.pause();
        }
    }

    public void resumeMusic() {
        if (songMusic != null && songMusic.isPaused()) {
            songMusic.resume();
        }
    }

    /**
     * Builds the bar that shows how far the song has played.
     */
    protected abstract void createProgressBar();

    /**
     * The song can be played from now on.
     */
    public abstract void onSongReady();

    /**
     * A note was hit: the world answers with one of its click sounds.
     */
    public abstract void playRandomClick();

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        if (active && !songReadyNotified && songMusic != null && songMusic.isReady()) {
            songReadyNotified = true;
            onSongReady();
        }
    }
}

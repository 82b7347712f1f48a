/*
 * Names one audio file of the shared tables (effects, animal calls, looping sounds). Asset lists
 * declare it by its path; at play time it resolves through the game's asset to a sound or a media
 * handle. Subclasses may pick the file anew on each request.
 */
package com.obmebex.gdx.media;

import com.obmebex.gdx.jade.JadeGame;

public class AudioAsset {

    private final String path;

    public AudioAsset(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The file as a streamed media handle of the game's asset. */
    public MediaHandle getMedia(JadeGame game) {
        return game.getAsset().getMusic(getPath());
    }

    /** The file as a sound effect of the game's asset. */
    public Sound getSound(JadeGame game) {
        return game.getAsset().getSound(getPath());
    }

    /** Plays the sound once and returns it, or returns null when the game has no such sound. */
    public Sound play(JadeGame game) {
        Sound sound = getSound(game);
        if (sound != null) {
            sound.play();
        }
        return sound;
    }

    @Override
    public String toString() {
        return path;
    }
}

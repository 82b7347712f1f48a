/*
 * Names one audio file of the shared tables (effects, animal calls, looping sounds). Asset lists
 * declare it by its path; at play time it resolves through the game's asset to a sound or a media
 * handle. Subclasses may pick the file anew on each request.
 */
package com.obmebex.gdx.media;

import com.obmebex.gdx.jade.JadeGame;

public class AudioAsset implements MediaAsset, SoundEffect {

    private final String path;

    public AudioAsset(String path) {
        this.path = path;
    }

    /**
     * The asset row that loads the sound (see AssetPaths.of).
     */
    public com.obmebex.gdx.jade.JadeAssetInfo toAssetInfo() {
        return com.obmebex.gdx.jade.AssetPaths.of(this);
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

    /** Stops the sound where it plays. */
    public void stop(JadeGame game) {
        Sound sound = getSound(game);
        if (sound != null) {
            sound.stop();
        }
    }

    /** Plays the sound once through the game of the asset. */
    public Sound play(com.obmebex.gdx.jade.JadeAsset asset) {
        return play(asset.<JadeGame<?, ?>>getGame());
    }

    /** The file as a media handle of the asset's game. */
    public MediaHandle get(com.obmebex.gdx.jade.JadeAsset asset) {
        return getMedia(asset.<JadeGame<?, ?>>getGame());
    }

    /** Plays the sound of the game once (play). */
    public Sound playWith(JadeGame game) {
        return play(game);
    }

    /** Plays the sound once and returns it, or returns null when the game has no such sound. */
    public Sound play(JadeGame game) {
        Sound sound = getSound(game);
        if (sound != null) {
            sound.play();
        }
        return sound;
    }

    /**
     * Its key in asset lists: the path (see AssetPaths.of).
     */
    public String getKey() {
        return path;
    }

    /**
     * The file name without folder and extension, the name a sound is played by.
     */
    public String getName() {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The sound of the game for it, to be put in a media sequence (not started).
     */
    public Sound create(JadeGame game) {
        return getSound(game);
    }

    public Sound toAction(JadeGame game) {
        return getSound(game);
    }

    public Sound toMedia(JadeGame game) {
        return getSound(game);
    }

    public Sound playSound(JadeGame game) {
        return play(game);
    }

    @Override
    public String toString() {
        return path;
    }

    // The clip handed out by getPlayer, kept so that later calls for the same game reach it
    private MediaHandle player;
    private JadeGame playerGame;

    /**
     * The clip of the game for it as one player: every call for the same game returns the same
     * handle, so that a loop set up and started by one call is stopped by a later one.
     */
    public synchronized MediaHandle getPlayer(JadeGame game) {
        if (player == null || playerGame != game) {
            player = getMedia(game);
            playerGame = game;
        }
        return player;
    }

    public MediaHandle getMusic(JadeGame game) {
        return getPlayer(game);
    }

    /**
     * The clip of the game for it as a new handle, not started.
     */
    public MediaHandle createHandle(JadeGame game) {
        return getMedia(game);
    }

    public Sound playEffect(JadeGame game) {
        return play(game);
    }


    /**
     * The clip as media of the game (getMedia).
     */
    public MediaHandle get(JadeGame game) {
        return getMedia(game);
    }

    /**
     * The sound's id: its path.
     */
    public String getId() {
        return getPath();
    }

    /**
     * The path of the sound for the game (getPath).
     */
    public String getPath(com.obmebex.gdx.jade.JadeGame game) {
        return getPath();
    }

    /**
     * The sound of the game (getSound).
     */
    public Sound forGame(JadeGame game) {
        return getSound(game);
    }

    /** The sound of the game's asset, to play (getSound). */
    public Sound createSound(JadeGame game) {
        return getSound(game);
    }

    /**
     * The sound of the game, loaded and not played (a PLAY tween or play starts it).
     */
    public Sound load(JadeGame game) {
        return getSound(game);
    }

    /** Plays the sound in the game (play). */
    public Sound playFor(JadeGame game) {
        return play(game);
    }

    /** The media of the sound for the game (getMedia), to play. */
    public MediaHandle build(JadeGame game) {
        return getMedia(game);
    }
}

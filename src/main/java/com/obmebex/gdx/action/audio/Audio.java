/*
 * Makes audio actions: media wrapped so that they can be queued in action sequences.
 */
package com.obmebex.gdx.action.audio;

import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;

public final class Audio {

    private Audio() {
    }

    /** An action that plays the media of a file (as play). */
    public static AudioAction file(MediaAction media) {
        return create(media);
    }

    /**
     * An action that plays the sound effect of a name of the current game.
     */
    public static AudioAction effect(String name) {
        return sound(name);
    }

    /** An action that plays the media. */
    public static AudioAction play(MediaAction media) {
        return create(media);
    }

    /** An action that plays the media one after another. */
    public static AudioAction play(MediaAction[] media) {
        return create(media);
    }

    /**
     * An action that plays the sound (or music) of a key of the current game.
     */
    public static AudioAction sound(String key) {
        return create(com.obmebex.gdx.game.GameManager.getInstance().getCurrentGame().getAsset().getMedia(key));
    }

    public static AudioAction music(String key) {
        return sound(key);
    }

    public static AudioAction music(MediaAction media) {
        return create(media);
    }

    public static AudioAction of(MediaAction media) {
        return create(media);
    }

    /**
     * An action that plays the voice of a key of the current game.
     */
    public static AudioAction voice(String key) {
        return create(com.obmebex.gdx.game.GameManager.getInstance().getCurrentGame().getAsset().getMedia(key));
    }

    public static AudioAction playClip(MediaAction media) {
        return create(media);
    }

    /** An action that plays the media one after another; null entries are skipped. */
    public static AudioAction create(MediaAction... media) {
        if (media.length == 1) {
            return new AudioAction(media[0]);
        }
        return new AudioAction(new AudioSequence(media));
    }


    /** An action that plays the sound (play). */
    public static AudioAction sound(MediaAction media) {
        return create(media);
    }

    /**
     * An action that plays the sound of a key of the current game as one track of a layered
     * sound (as sound).
     */
    public static AudioAction track(String key) {
        return sound(key);
    }

    /**
     * An action that plays the media one after the other.
     */
    public static AudioAction of(MediaAction[] media) {
        return create(media);
    }

    /**
     * An action that plays the media at a path (or of a key) of the current game.
     */
    public static AudioAction fromAsset(String path) {
        return sound(path);
    }

    /** An action that plays the media. */
    public static AudioAction fromAsset(MediaAction media) {
        return create(media);
    }

    /** An action that plays the sound of a key of the current game (sound). */
    public static AudioAction named(String key) {
        return sound(key);
    }

    /** An action that plays the clips one after another (of). */
    public static AudioAction ofMedia(MediaAction[] media) {
        return of(media);
    }

    /** An action that plays the game's sound effect of the name (effect). */
    public static AudioAction ofEffect(String name) {
        return effect(name);
    }

    /**
     * An action that plays the sound of a key of the current game (sound).
     */
    public static AudioAction load(String key) {
        return sound(key);
    }

    /**
     * An action that plays a shared sound effect (as of).
     */
    public static AudioAction fromEffect(MediaAction media) {
        return of(media);
    }

    /** An action that plays the sound effect of a name of the current game (effect). */
    public static AudioAction of(String name) {
        return effect(name);
    }

    /** An action that plays the media one after another (of). */
    public static AudioAction media(MediaAction[] media) {
        return of(media);
    }

    /** An action that plays a sound effect. */
    public static AudioAction effect(com.obmebex.gdx.media.Sound sound) {
        return of(sound);
    }

    /** An action that plays the media one after another (create). */
    public static AudioAction create(com.obmebex.gdx.media.MediaPlayable[] media) {
        MediaAction[] actions = new MediaAction[media.length];
        for (int i = 0; i < media.length; i++) {
            actions[i] = (MediaAction) media[i];
        }
        return create(actions);
    }

    // The media an audio of the playing music stands for (playing)
    private com.obmebex.gdx.media.MediaHandle media;

    /**
     * The media as it plays, to tell where it is (getPosition).
     */
    public static Audio playing(com.obmebex.gdx.media.MediaHandle media) {
        Audio audio = new Audio();
        audio.media = media;
        return audio;
    }

    /** Seconds into the media (0 for an audio of no media). */
    public float getPosition() {
        return media != null ? media.getPosition() : 0;
    }

    /** Plays the media one after the other (play). */
    public static AudioAction playAll(MediaAction[] media) {
        return play(media);
    }
}

/*
 * Plays a randomly chosen audio file from one fixed folder. The constructor wraps the file names
 * in a RandomPicker, and load draws the next name and resolves it in that folder. play and
 * playWithCallback load a handle, pass it to the game's media player and return it so the caller
 * can keep controlling it.
 */
package com.obmebex.ai.english.sound;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.util.RandomPicker;

/**
 * 多音频随机播放器。从给定的文件中随机选取一个音频组件（MediaHandle），调用者可以决定该音频组件的播放方式。
 */
public class SoundPicker {

    private String folder;

    private String[] options;

    private RandomPicker<String> picker;

    public SoundPicker(String folder, String... options) {
        this.folder = folder;
        this.options = options;
        this.picker = new RandomPicker<String>(options);
    }

    /**
     * 随机读取一个MediaHandle
     */
    public MediaHandle load(JadeGame game) {
        String fileName = picker.next();
        return game.getAsset().getMusicFromFolders(fileName, new String[] { folder });
    }

    /**
     * One of the clips of the asset's game, not played yet (get).
     */
    public MediaHandle select(com.obmebex.gdx.jade.JadeAsset asset) {
        return get(asset);
    }

    /**
     * One of the clips of the game, not played yet (load).
     */
    public MediaHandle getSound(JadeGame game) {
        return load(game);
    }

    /**
     * 随机播放一个音频
     */
    public MediaHandle play(com.obmebex.gdx.jade.JadeAsset asset) {
        return play(asset.getGame());
    }

    /**
     * One of the clips, not played yet (of the asset's game).
     */
    public MediaHandle get(com.obmebex.gdx.jade.JadeAsset asset) {
        return load(asset.getGame());
    }

    /** Plays one of the clips of the asset's game (play), as a spoken reaction. */
    public MediaHandle speak(com.obmebex.gdx.jade.JadeAsset asset) {
        return play(asset);
    }

    /** One of the clips of the asset's game, not played yet (get). */
    public MediaHandle load(com.obmebex.gdx.jade.JadeAsset asset) {
        return get(asset);
    }

    /**
     * Plays one of the clips of the asset's game.
     */
    public MediaHandle play(JadeGame game) {
        return this.playWithCallback(game, null);
    }

    /**
     * Plays one of the clips, then runs the callback (as playWithCallback).
     */
    public MediaHandle play(JadeGame game, Runnable callback) {
        return playWithCallback(game, callback);
    }

    /**
     * 随机播放一个音频，然后当该音频播放完成，使用回调函数来作进一步的逻辑处理
     */
    public MediaHandle playWithCallback(JadeGame game, Runnable callback) {
        MediaHandle handle = load(game);
        game.getMediaPlayer().play(handle, callback);
        return handle;
    }

    /**
     * One of the clips, to be played by the caller (create).
     */
    public MediaHandle createSound(JadeGame game) {
        return create(game);
    }

    /**
     * One of the clips, to be played by the caller (in a sequence): silence when the clip is
     * missing, as the asset gives for any missing sound.
     */
    public MediaHandle create(JadeGame game) {
        MediaHandle handle = load(game);
        return handle != null ? handle : MediaHandle.silence(0);
    }

    public MediaHandle build(JadeGame game) {
        return create(game);
    }

    public MediaHandle createAction(JadeGame game) {
        return create(game);
    }

    public MediaHandle createMedia(JadeGame game) {
        return create(game);
    }

    public MediaHandle toMedia(JadeGame game) {
        return create(game);
    }

    public MediaHandle get(JadeGame game) {
        return create(game);
    }

    public MediaHandle getAudio(JadeGame game) {
        return create(game);
    }

    public MediaHandle getMedia(JadeGame game) {
        return create(game);
    }

    public MediaHandle pick(JadeGame game) {
        return create(game);
    }

    public MediaHandle trigger(JadeGame game) {
        return play(game);
    }

    public MediaHandle playVoice(JadeGame game) {
        return play(game);
    }

    /**
     * One of the clips as a voice to put in a sequence (not started).
     */
    public MediaHandle getVoice(JadeGame game) {
        return create(game);
    }

    public MediaHandle toAction(JadeGame game) {
        return create(game);
    }

    /**
     * Plays one of the clips, then runs the callback (as playWithCallback).
     */
    public MediaHandle show(JadeGame game, Runnable callback) {
        return playWithCallback(game, callback);
    }

    public MediaHandle show(JadeGame game) {
        return play(game);
    }

    public MediaHandle playThen(JadeGame game, Runnable callback) {
        return playWithCallback(game, callback);
    }

    public MediaHandle playCue(JadeGame game) {
        return play(game);
    }

    public MediaHandle playAny(JadeGame game) {
        return play(game);
    }


    /**
     * One of the options, picked at random, from the asset's files (get).
     */
    public MediaHandle pick(com.obmebex.gdx.jade.JadeAsset asset) {
        return get(asset);
    }

    /**
     * One of the clips of the game, to be played by the caller (create).
     */
    public MediaHandle forGame(JadeGame game) {
        return create(game);
    }

    /**
     * Plays one of the sounds, then runs the callback (show).
     */
    public MediaHandle showThen(JadeGame game, Runnable callback) {
        return show(game, callback);
    }

    /** One of the clips of the game, picked at random (load). */
    public MediaHandle random(JadeGame game) {
        return load(game);
    }

    /** Plays one of the clips in the game (play), as a spoken reaction. */
    public MediaHandle speak(JadeGame game) {
        return play(game);
    }
}

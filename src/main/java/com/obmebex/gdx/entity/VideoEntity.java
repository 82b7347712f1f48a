/*
 * A video in the scene. The device's video view (GameContext.videoManager) plays the file over the
 * game; the entity holds the video's box and resize mode, counts the play time for cues at given
 * seconds, and runs the ready and complete callbacks on the game thread.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.video.VideoPlayer;
import com.obmebex.gdx.video.VideoResizeMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import engine.framework.base.context.GameContext;

public class VideoEntity extends PlaceholderEntity {

    private final Scene world;
    private String path;
    private VideoResizeMode resizeMode = VideoResizeMode.Fill;
    private VideoPlayer player;
    private boolean ready;
    private boolean paused;
    private float position;
    private Runnable onReady;
    private Runnable onComplete;
    private final List<Cue> cues = new ArrayList<>();

    private static class Cue {
        final float time;
        final Runnable task;

        Cue(float time, Runnable task) {
            this.time = time;
            this.task = task;
        }
    }

    public VideoEntity(Scene world) {
        super();
        this.world = world;
    }

    public void setResizeMode(VideoResizeMode resizeMode) {
        this.resizeMode = resizeMode;
    }

    /**
     * Prepares the video at the path (internal or local file); onReady runs on the next frame.
     */
    public void load(String path, Runnable onReady) {
        release();
        this.path = path;
        this.onReady = onReady;
        world.runLater(() -> {
            if (path.equals(this.path)) {
                ready = true;
                if (this.onReady != null) {
                    this.onReady.run();
                }
            }
        }, 0f);
    }

    public void setOnReady(Runnable onReady) {
        this.onReady = onReady;
    }

    /**
     * Runs when the video reaches its end (not when it is stopped).
     */
    public void setOnComplete(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying() && !paused;
    }

    public void play() {
        if (!ready) {
            return;
        }
        stopPlayer();
        position = 0;
        paused = false;
        if (!Gdx.files.internal(path).exists() && !Gdx.files.local(path).exists()) {
            // Nothing to show: the video ends at once
            world.runLater(this::complete, 0f);
            return;
        }
        player = GameContext.videoManager.play(path, 1, () -> Gdx.app.postRunnable(this::onPlayerEnd));
    }

    public void pause() {
        if (isPlaying()) {
            paused = true;
            if (GameContext.video != null && GameContext.video.getVideoView() != null) {
                GameContext.video.getVideoView().post(GameContext.video.getVideoView()::pause);
            }
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            if (GameContext.video != null && GameContext.video.getVideoView() != null) {
                GameContext.video.getVideoView().post(GameContext.video.getVideoView()::start);
            }
        }
    }

    public void stop() {
        stopPlayer();
        paused = false;
    }

    /**
     * Stops the video and forgets it; load must run again before the next play.
     */
    public void release() {
        stop();
        cues.clear();
        ready = false;
        path = null;
        position = 0;
    }

    /**
     * Runs the task once the video has played the given number of seconds.
     */
    public void runAt(float seconds, Runnable task) {
        cues.add(new Cue(seconds, task));
    }

    /**
     * Fades the entity out over the duration, then runs the task.
     */
    public void fadeOut(float duration, Runnable onFaded) {
        tweenAlphaNow(0, duration).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (type == TweenCallback.COMPLETE && onFaded != null) {
                    onFaded.run();
                }
            }
        });
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        if (!isPlaying()) {
            return;
        }
        position += delta;
        List<Runnable> due = new ArrayList<>();
        for (Iterator<Cue> it = cues.iterator(); it.hasNext(); ) {
            Cue cue = it.next();
            if (cue.time <= position) {
                it.remove();
                due.add(cue.task);
            }
        }
        for (Runnable task : due) {
            task.run();
        }
    }

    private void stopPlayer() {
        if (player != null) {
            // Cleared first: the end that the stop reports is then not taken for completion
            VideoPlayer stopped = player;
            player = null;
            stopped.stop();
        }
    }

    private void onPlayerEnd() {
        if (player != null && !player.isPlaying()) {
            player = null;
            complete();
        }
    }

    private void complete() {
        if (onComplete != null) {
            onComplete.run();
        }
    }
}

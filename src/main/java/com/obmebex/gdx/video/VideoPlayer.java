/*
 * One video being played full screen by the platform's video view: which file, how many times it
 * plays, whether it is still playing, and what runs when it ends. The platform reports the end of
 * each run through onCompletion; the back key stops the video early, which also counts as its end.
 */
package com.obmebex.gdx.video;

public class VideoPlayer {

    private final String path;
    private final Runnable onEnd;
    private int runsLeft;
    private boolean playing;
    private final Runnable backKeyListener = this::stop;
    /** The view that shows the video, once it is handed there; stop closes it. */
    VideoPlayerView view;

    /**
     * @param times how many times the video plays in a row
     * @param onEnd run once when the last run ends or the video is stopped; may be null
     */
    public VideoPlayer(String path, int times, Runnable onEnd) {
        this.path = path;
        this.runsLeft = Math.max(1, times);
        this.onEnd = onEnd;
    }

    public String getPath() {
        return path;
    }

    public void start() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Called by the platform when a run reaches its end; returns whether the video plays again.
     */
    public boolean onCompletion() {
        if (!playing) {
            return false;
        }
        runsLeft--;
        if (runsLeft > 0) {
            return true;
        }
        end();
        return false;
    }

    /** Stops the video before its end. */
    public void stop() {
        if (playing) {
            end();
            if (view != null) {
                view.post(view::close);
            }
        }
    }

    private void end() {
        playing = false;
        if (onEnd != null) {
            onEnd.run();
        }
    }

    /** What the back key does while the video plays: it stops the video. */
    public Runnable getBackKeyListener() {
        return backKeyListener;
    }
}

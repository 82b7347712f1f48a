/*
 * Plays full-screen videos: a player for a path, played the given number of times, with a task
 * run at its end, shown in the device's video view.
 */
package engine.framework.base.context;

import com.obmebex.gdx.video.VideoPlayer;

public class VideoManager {

    private VideoPlayer current;

    public synchronized VideoPlayer play(String path, int times, Runnable onEnd) {
        if (current != null && current.isPlaying()) {
            current.stop();
        }
        current = new VideoPlayer(path, times, onEnd);
        current.start();
        // The device's video view shows it and reports the end of each run
        if (GameContext.video != null && GameContext.video.getVideoView() != null) {
            GameContext.video.getVideoView().play(current);
        }
        return current;
    }

}

/*
 * The device's view that plays full-screen videos, or null where there is none.
 */
package engine.framework.base.platform;

import com.obmebex.gdx.video.VideoPlayerView;

public interface VideoService {

    VideoPlayerView getVideoView();

}

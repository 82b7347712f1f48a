/*
 * Returns the video player view from the current libGDX Android activity's layout by its resource
 * id; findViewById yields null when the layout has no such view.
 */
package com.obmebex.lib.gdx.android.platform;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.GdxAndroidApplication;
import com.obmebex.gdx.video.VideoPlayerView;
import com.obmebex.lib.gdx.android.R;

import engine.framework.base.platform.VideoService;

public class VideoViewProvider implements VideoService {

	@Override
	public VideoPlayerView getVideoView() {
		return (VideoPlayerView) ((GdxAndroidApplication) Gdx.app).getActivity().findViewById(R.id.video_view);
	}

}

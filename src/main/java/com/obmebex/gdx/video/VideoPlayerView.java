/*
 * The Android view that plays a VideoPlayer's video over the game: the file is taken from local
 * storage (copied there from the package the first time), the view shows while it plays, each
 * run's end is reported to the player, which decides whether it plays again, and the view hides
 * when the player is done or stopped, or the file cannot be played.
 */
package com.obmebex.gdx.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class VideoPlayerView extends VideoView {

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    /**
     * Plays the player's video; may be called from the game thread.
     */
    public void play(VideoPlayer player) {
        FileHandle file = Gdx.files.local(player.getPath());
        if (!file.exists()) {
            FileHandle packaged = Gdx.files.internal(player.getPath());
            if (!packaged.exists()) {
                player.stop();
                return;
            }
            packaged.copyTo(file);
        }
        String path = file.file().getAbsolutePath();
        player.view = this;
        post(() -> {
            setOnCompletionListener(mediaPlayer -> Gdx.app.postRunnable(() -> {
                boolean again = player.onCompletion();
                post(() -> {
                    if (again) {
                        start();
                    } else {
                        close();
                    }
                });
            }));
            setOnErrorListener((mediaPlayer, what, extra) -> {
                Gdx.app.postRunnable(player::stop);
                post(this::close);
                return true;
            });
            setVideoPath(path);
            setVisibility(View.VISIBLE);
            start();
        });
    }

    void close() {
        stopPlayback();
        setVisibility(View.GONE);
    }

}

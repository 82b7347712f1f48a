/*
 * Ticks the media that are playing once per frame, on the render thread, by re-posting itself
 * through Gdx.app.postRunnable while anything plays. It stops posting when nothing is left.
 */
package com.obmebex.gdx.media;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

final class MediaClock implements Runnable {

    private static final MediaClock INSTANCE = new MediaClock();

    private final List<MediaAction> active = new ArrayList<>();
    private boolean posted;
    // The application the ticks run in: a new one (the program started again) starts afresh
    private Object application;

    private MediaClock() {
    }

    static void track(MediaAction media) {
        INSTANCE.add(media);
    }

    private synchronized void add(MediaAction media) {
        if (application != Gdx.app) {
            application = Gdx.app;
            active.clear();
            posted = false;
        }
        if (!active.contains(media)) {
            active.add(media);
        }
        if (!posted && Gdx.app != null) {
            posted = true;
            Gdx.app.postRunnable(this);
        }
    }

    @Override
    public void run() {
        List<MediaAction> current;
        synchronized (this) {
            posted = false;
            current = new ArrayList<>(active);
        }
        float delta = Gdx.graphics != null ? Gdx.graphics.getDeltaTime() : 0;
        for (MediaAction media : current) {
            if (!media.tick(delta)) {
                synchronized (this) {
                    // A listener may have restarted it; keep it then.
                    if (!media.isPlaying()) {
                        active.remove(media);
                    }
                }
            }
        }
        synchronized (this) {
            if (!active.isEmpty() && !posted && Gdx.app != null) {
                posted = true;
                Gdx.app.postRunnable(this);
            }
        }
    }
}

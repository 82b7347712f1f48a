/*
 * Test helper: starts libGDX inside a Robolectric activity through the program's host stand-in,
 * so that Gdx.gl, Gdx.graphics, Gdx.files and Gdx.app exist, and runs code on libGDX's thread.
 */
package com.obmebex.gdx;

import android.app.Activity;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.GdxAndroidApplication;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class GdxHost {

    private GdxHost() {
    }

    public static GdxAndroidApplication start() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownLatch created = new CountDownLatch(1);
        GdxAndroidApplication app = new GdxAndroidApplication(activity, new ApplicationAdapter() {
            @Override
            public void create() {
                created.countDown();
            }
        });
        if (!created.await(20, TimeUnit.SECONDS)) {
            throw new IllegalStateException("libGDX did not start");
        }
        return app;
    }

    /** Runs the code on libGDX's thread and hands back its result or its exception. */
    public static <T> T call(GdxAndroidApplication app, Callable<T> code) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        app.postRunnable(() -> {
            try {
                result.set(code.call());
            } catch (Exception e) {
                failure.set(e);
            } finally {
                done.countDown();
            }
        });
        if (!done.await(20, TimeUnit.SECONDS)) {
            throw new IllegalStateException("libGDX thread did not answer");
        }
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }
}

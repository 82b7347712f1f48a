/*
 * The Android activity that hosts the program: it shows the splash image while libGDX starts, makes
 * the launcher (the program's ApplicationListener) through createGdxAndroidLauncher, runs it in a
 * GdxAndroidApplication, and hands touches, keys and permission answers to the game.
 */
package com.obmebex.lib.gdx.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.GdxAndroidApplication;
import com.obmebex.gdx.video.VideoPlayerView;

import engine.framework.base.context.GameContext;

/**
 * Hosts the game and forwards Android input to it; every handler falls back to the default
 * Activity behaviour while application is still null, which is until the end of onCreate.
 */
public abstract class GdxAndroidActivity extends Activity {

    protected GdxAndroidApplication application;
    /**
     * Kept so that the pause and resume callbacks can reach the listener that runs in application.
     */
    protected GdxAndroidLauncher launcher;

    /**
     * Makes the launcher of the program.
     */
    public abstract GdxAndroidLauncher createGdxAndroidLauncher();

    /**
     * Applies the build's settings before the launcher is made.
     */
    public abstract void setBuildConfigField();

    public abstract int getSplashImageResourceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splash = new ImageView(this);
        splash.setImageResource(getSplashImageResourceId());
        splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The video view (R.id.video_view) lies over the game and shows only while a video plays
        VideoPlayerView video = new VideoPlayerView(this);
        video.setId(R.id.video_view);
        video.setVisibility(View.GONE);
        FrameLayout content = new FrameLayout(this);
        // FrameLayout draws later children on top, so the video view added next lies above the
        // splash.
        content.addView(splash, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        content.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(content);

        // Runs before the launcher is made, so the build's settings are in place when
        // createGdxAndroidLauncher reads them.
        setBuildConfigField();
        launcher = createGdxAndroidLauncher();
        application = new GdxAndroidApplication(this, launcher);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (application == null) {
            return super.onTouchEvent(event);
        }
        // The masked action drops the pointer index. getActionIndex tells which finger changed, so
        // a second finger going down arrives as ACTION_POINTER_DOWN with index 1, and its own
        // pointer id and coordinates are sent with code 0.
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Codes sent to the game are 0 for down, 1 for up, 2 for move and 3 for cancel.
                // Coordinates are truncated to whole pixels.
                application.onTouch(0, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                application.onTouch(1, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
                return true;
            case MotionEvent.ACTION_MOVE:
                // One move event carries every pointer that is down, so each pointer is sent as
                // its own move.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    application.onTouch(2, (int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                application.onTouch(3, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (application == null) {
            return super.onKeyDown(keyCode, event);
        }
        // Android and libGDX share the key codes (BACK is 4 in both); delete types a backspace
        application.onKey(keyCode == KeyEvent.KEYCODE_BACK ? Input.Keys.BACK : keyCode,
                keyCode == KeyEvent.KEYCODE_DEL ? '\b' : (char) event.getUnicodeChar());
        // System keys other than back, such as volume, still reach the default handling after the
        // game has seen them. Back is always consumed, so the activity is not closed here.
        if (event.isSystem() && keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Text the keyboard hands over at once (a word, Chinese characters): each character is typed.
     */
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        // getCharacters is non-null only for a multiple-key event that carries a string. Plain
        // repeats of one key go to the default handling.
        if (application == null || event.getCharacters() == null) {
            return super.onKeyMultiple(keyCode, repeatCount, event);
        }
        for (char character : event.getCharacters().toCharArray()) {
            // KEYCODE_UNKNOWN marks these as typed characters rather than presses of a real key.
            application.onKey(KeyEvent.KEYCODE_UNKNOWN, character);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and the grant results are passed on. The permission names are
        // dropped, so results match their requests by request code and array order.
        GameContext.permissions.onResult(requestCode, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (application != null) {
            // The pause is queued with postRunnable instead of being called directly on the
            // activity's thread.
            application.postRunnable(() -> launcher.pause());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (application != null) {
            application.postRunnable(() -> launcher.resume());
        }
    }

    @Override
    protected void onDestroy() {
        if (application != null) {
            // The game is told to exit before the activity's own teardown runs.
            application.exit();
        }
        super.onDestroy();
    }

}

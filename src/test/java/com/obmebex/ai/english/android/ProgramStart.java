/*
 * Starts the program the way Android does, with Robolectric as the host: the application, then
 * AiEnglishActivity, which starts libGDX through the GdxAndroidApplication stand-in, with the
 * app's server stand-in (localserver.AppServer) running on this machine. It lets the
 * program run, then prints what the screen holds: the game stack and, for each visible game, the
 * names, positions, sizes and visibility of its entities. With -Dstart.touch=x,y (screen pixels,
 * the screen is 1200x800) it then touches that point, lets the program run again and prints the
 * screen once more. Run it with the README's start command; it is not part of the test suite.
 */
package com.obmebex.ai.english.android;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import localserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ProgramStart {

    @Test
    public void run() throws Exception {
        float seconds = Float.parseFloat(System.getProperty("start.seconds", "8"));
        // The app's server and asset host: the local stand-in, which the settings point at
        AppServer server = AppServer.start();
        server.publish();
        AiEnglishActivity activity = Robolectric.buildActivity(AiEnglishActivity.class).setup().get();
        runFor(activity, seconds);
        printScreen("after start");

        String touch = System.getProperty("start.touch", "");
        if (!touch.isEmpty()) {
            String[] xy = touch.split(",");
            float x = Float.parseFloat(xy[0].trim());
            float y = Float.parseFloat(xy[1].trim());
            touch(activity, x, y);
            runFor(activity, seconds);
            printScreen("after touch at " + x + "," + y);
        }
        activity.finish();
        server.stop();
    }

    /**
     * Lets the game thread run while the Android main thread handles what the program posts to it.
     */
    static void runFor(AiEnglishActivity activity, float seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * A finger down and up at one point of the screen, handed to the activity as Android would.
     */
    static void touch(AiEnglishActivity activity, float x, float y) throws InterruptedException {
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        activity.onTouchEvent(down);
        Thread.sleep(100);
        MotionEvent up = MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0);
        activity.onTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    static void printScreen(String title) {
        GameManager manager = GameManager.getInstance();
        System.out.println("==== screen " + title + " ====");
        System.out.println("game stack: " + manager.getGameStack());
        System.out.println("current game: " + name(manager.getCurrentGame()));
        for (JadeGame<?, ?> game : manager.getVisibleGames()) {
            JadeWorld<?, ?> world = game.getWorld();
            System.out.println("-- " + name(game) + (world == null ? " (no world yet)" : ""));
            if (world != null) {
                printEntity(world.getContent(), "  ");
                printEntity(world.getOverlay(), "  ");
            }
        }
    }

    private static String name(JadeGame<?, ?> game) {
        return game == null ? "none" : game.getClass().getSimpleName() + " [" + game.getAssetType() + "]";
    }

    private static void printEntity(Entity entity, String indent) {
        System.out.printf("%s%s %s at (%.0f, %.0f) size %.0fx%.0f %s%n", indent,
                entity.getName() != null ? entity.getName() : "-", entity.getClass().getSimpleName(),
                entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight(),
                entity.isVisible() ? "visible" : "hidden");
        if (entity instanceof ContainerEntity) {
            for (Entity child : ((ContainerEntity) entity).getChildren()) {
                printEntity(child, indent + "  ");
            }
        }
    }
}

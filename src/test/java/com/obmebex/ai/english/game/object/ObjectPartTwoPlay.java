/*
 * What the tests of the object games of part two share: the program started for each test, and
 * touches and drags at the screen points of what a game shows, read from its world (its fields by
 * name, read on the game thread where things move).
 */
package com.obmebex.ai.english.game.object;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.GameStage;

import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.field;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public abstract class ObjectPartTwoPlay {

    @Rule
    public final ProgramHost host = new ProgramHost();

    protected static int intField(Object owner, String name) {
        return ((Number) field(owner, name)).intValue();
    }

    protected static String stage() {
        GameStage stage = ProgramHost.world().getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }

    /**
     * Runs the game in short steps until the condition holds (without the settling time of
     * waitFor, for moving things), failing when the game thread stopped or the time is up.
     */
    protected void poll(String what, float seconds, java.util.function.BooleanSupplier condition)
            throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        boolean[] holds = new boolean[1];
        // The condition is read on the game thread, between frames (bounds of moving skeletons
        // are computed from their animation state, which the frame updates)
        while (!holds[0]) {
            onGameThread(() -> holds[0] = condition.getAsBoolean());
            if (holds[0]) {
                break;
            }
            Throwable crash = field(ProgramHost.class, "crash");
            if (crash != null) {
                throw new AssertionError("the game thread stopped while waiting for " + what, crash);
            }
            if (System.currentTimeMillis() > end) {
                ProgramHost.printScreen("while waiting for " + what);
                throw new AssertionError("timed out waiting for " + what);
            }
            host.runFor(0.05f);
        }
    }

    /** Runs a task on the game thread and lets a frame pass. */
    protected void onGameThread(Runnable task) throws InterruptedException {
        boolean[] done = new boolean[1];
        GameManager.getInstance().post(() -> {
            task.run();
            done[0] = true;
        });
        long end = System.currentTimeMillis() + 10000;
        while (!done[0]) {
            Throwable crash = field(ProgramHost.class, "crash");
            if (crash != null) {
                throw new AssertionError("the game thread stopped", crash);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for a task on the game thread");
            }
            host.runFor(0.02f);
        }
    }

    /** A finger down on the first point of the world's content, moved through the others, and up. */
    protected void dragThrough(List<Vector2> points) throws InterruptedException {
        long time = SystemClock.uptimeMillis();
        Vector2 first = ProgramHost.toScreen(points.get(0).x, points.get(0).y);
        send(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, first.x, first.y, 0));
        host.runFor(0.05f);
        for (int i = 1; i < points.size(); i++) {
            Vector2 point = ProgramHost.toScreen(points.get(i).x, points.get(i).y);
            send(MotionEvent.obtain(time, time + 20L * i, MotionEvent.ACTION_MOVE, point.x, point.y, 0));
            host.runFor(0.03f);
        }
        Vector2 last = ProgramHost.toScreen(points.get(points.size() - 1).x, points.get(points.size() - 1).y);
        send(MotionEvent.obtain(time, time + 20L * points.size() + 20, MotionEvent.ACTION_UP, last.x, last.y, 0));
        host.runFor(0.3f);
    }

    protected void send(MotionEvent event) {
        host.activity.onTouchEvent(event);
        event.recycle();
    }

    /** A tap in the middle of what an entity shows (a skeleton's bounds). */
    protected void tapBody(Entity entity) throws InterruptedException {
        Vector2 middle = entity.getBounds().getCenter(new Vector2());
        host.tapAt(middle.x, middle.y);
    }

    /**
     * A drag from the middle of what one entity shows to the middle of what another shows (read on
     * the game thread: a skeleton's bounds pose it from its animation state).
     */
    protected void drag(Entity from, Entity to) throws InterruptedException {
        Vector2 start = new Vector2();
        Vector2 end = new Vector2();
        onGameThread(() -> {
            from.getBounds().getCenter(start);
            to.getBounds().getCenter(end);
        });
        host.dragAt(start.x, start.y, end.x, end.y);
        host.runFor(0.5f);
    }
}

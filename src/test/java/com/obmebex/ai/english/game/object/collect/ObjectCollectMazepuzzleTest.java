/*
 * The maze-and-puzzle game (object.collect.mazepuzzle), launched by its type through the
 * program's own launch with the word its lesson gives it: the walker, dragged through the maze
 * onto a pick, takes it and the pick flies to its place on the board.
 */
package com.obmebex.ai.english.game.object.collect;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.collect.mazepuzzle.ObjectCollectMazepuzzleWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectCollectMazepuzzleTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    private void send(int action, long downTime, float x, float y) {
        Vector2 point = ProgramHost.toScreen(x, y);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, point.x, point.y, 0);
        host.activity.onTouchEvent(event);
        event.recycle();
    }

    /** A value read on the game thread, between frames. */
    private static <T> T read(java.util.function.Supplier<T> value) throws InterruptedException {
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        GameManager.getInstance().post(() -> {
            result[0] = value.get();
            done[0] = true;
        });
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    @Test
    public void theWalkerTakesThePickItIsDraggedOnto() throws Exception {
        host.launch("object.collect.mazepuzzle");
        ObjectCollectMazepuzzleWorld world = ProgramHost.world();
        Entity walker = world.findEntity("scene1_yangyang");
        host.waitFor("the walker in the maze", () -> walker.getVisibility() == Entity.VISIBLE);

        // A pick that belongs on the board (tagged with its place there)
        Entity pick = null;
        for (int i = 1; world.findEntity("scene1_select_item" + i) != null; i++) {
            Entity candidate = world.findEntity("scene1_select_item" + i);
            if (candidate.getTag() instanceof SpriteEntity) {
                pick = candidate;
                break;
            }
        }
        assertNotNull(pick);
        Entity target = pick;
        SpriteEntity place = (SpriteEntity) pick.getTag();
        assertEquals(1, pick.getState());

        // The finger takes the walker, leads it onto the pick and lets go there
        // (again, until the maze takes touches: it does a few seconds after the scene came in)
        Vector2 start = read(walker::getPosition);
        Vector2 to = read(target::getCenter);
        long down = 0;
        long end = System.currentTimeMillis() + 60000;
        while (read(() -> walker.getPosition().dst(start)) < 1 && System.currentTimeMillis() < end) {
            down = SystemClock.uptimeMillis();
            // The walker is taken by its box (bb)
            Vector2 from = read(() -> ((SpineAnimationEntity) walker).getBoundingBox("bb").getCenter());
            send(MotionEvent.ACTION_DOWN, down, from.x, from.y);
            host.runFor(0.05f);
            send(MotionEvent.ACTION_MOVE, down, to.x, to.y);
            host.runFor(0.5f);
            if (read(() -> walker.getPosition().dst(start)) < 1) {
                send(MotionEvent.ACTION_UP, down, from.x, from.y);
                host.runFor(0.5f);
            }
        }
        host.waitFor("the walker at the pick", () -> walker.getPosition().dst(to) < 15);
        send(MotionEvent.ACTION_UP, down, to.x, to.y);

        host.waitFor("the pick taken", () -> target.getState() == 2);
        host.waitFor("the pick in its place on the board", () -> place.getVisibility() == Entity.VISIBLE && place.isVisible());
    }
}

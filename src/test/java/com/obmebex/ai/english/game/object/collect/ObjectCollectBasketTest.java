/*
 * The basket catching game (object.collect.basket), launched by its type through the program's
 * own launch with the words its lesson gives it: Yangyang, dragged under a falling thing, catches
 * it in the basket and the progress counts it.
 */
package com.obmebex.ai.english.game.object.collect;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.collect.basket.ObjectCollectBasketWorld;
import com.obmebex.ai.english.game.object.collect.basket.entity.ObjectCollectBasketItemEntity;
import com.obmebex.gdx.game.GameManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectCollectBasketTest {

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

    /** A value read on the game thread, between frames (handed over through a future, so this thread sees it whole). */
    private static <T> T read(java.util.function.Supplier<T> value) throws Exception {
        java.util.concurrent.CompletableFuture<T> result = new java.util.concurrent.CompletableFuture<>();
        GameManager.getInstance().post(() -> result.complete(value.get()));
        return result.get(60, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void yangyangDraggedUnderAFallingThingCatchesIt() throws Exception {
        host.launch("object.collect.basket");
        ObjectCollectBasketWorld world = ProgramHost.world();
        host.waitFor("a thing falling", () -> world.currentItem != null);
        // A thing may land in the basket where Yangyang stands: the count from here on
        int before = read(() -> world.caughtCount);

        // The finger takes Yangyang and keeps it under the falling thing (the next one, should one
        // fall past) until one lands in the basket
        long down = SystemClock.uptimeMillis();
        Vector2 from = read(() -> world.yangyang.getCenter());
        send(MotionEvent.ACTION_DOWN, down, from.x, from.y);
        host.waitFor("Yangyang taken", () -> world.dragging);
        long end = System.currentTimeMillis() + 90000;
        while (read(() -> world.caughtCount) == before && System.currentTimeMillis() < end) {
            send(MotionEvent.ACTION_MOVE, down, read(() -> world.currentItem.getX()), from.y);
            host.runFor(0.05f);
        }
        ObjectCollectBasketItemEntity item = read(() -> world.currentItem);
        send(MotionEvent.ACTION_UP, down, read(item::getX), from.y);

        assertEquals("one more thing caught", before + 1, (int) read(() -> world.caughtCount));
        assertTrue(Arrays.asList(world.itemNames).contains(item.getItemName()));
        assertTrue(world.itemEntities.contains(item));
        host.waitFor("the thing in the basket", item::isGathered);
        assertTrue("more are to be caught", world.caughtCount < world.targetCount);
    }
}

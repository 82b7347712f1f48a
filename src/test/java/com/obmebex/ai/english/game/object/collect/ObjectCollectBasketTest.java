/*
 * The basket catching game (object.collect.basket), launched by its type through the program's
 * own launch with the words its lesson gives it: Yangyang, dragged under a falling thing, catches
 * it in the basket and the progress counts it; a thing it stands away from falls past; a full
 * basket ends the game.
 */
package com.obmebex.ai.english.game.object.collect;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.math.MathPlay;
import com.obmebex.ai.english.game.object.collect.basket.ObjectCollectBasketWorld;
import com.obmebex.ai.english.game.object.collect.basket.entity.ObjectCollectBasketItemEntity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectCollectBasketTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private void send(int action, long downTime, float x, float y) {
        Vector2 point = ProgramHost.toScreen(x, y);
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, point.x, point.y, 0);
        host.activity.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void yangyangCatchesTheThingsItIsDraggedUnderAndNotOneItStandsAwayFromUntilTheBasketIsFull() throws Exception {
        JadeGame<?, ?> game = host.launch("object.collect.basket");
        ObjectCollectBasketWorld world = ProgramHost.world();
        host.waitFor("a thing falling", () -> world.currentItem != null);
        long down = SystemClock.uptimeMillis();
        Vector2 from = MathPlay.onGameThread(() -> world.yangyang.getCenter());
        send(MotionEvent.ACTION_DOWN, down, from.x, from.y);
        host.waitFor("Yangyang taken", () -> world.dragging);

        // Kept under each falling thing, Yangyang catches it, until the basket is full; one thing
        // (the one after the first caught) it is held away from, and that one falls past
        int before = MathPlay.onGameThread(() -> world.caughtCount);
        ObjectCollectBasketItemEntity caught = null;
        ObjectCollectBasketItemEntity missed = null;
        long end = System.currentTimeMillis() + 240000;
        while (ProgramHost.current() == game && System.currentTimeMillis() < end) {
            ObjectCollectBasketItemEntity item = MathPlay.onGameThread(() -> world.currentItem);
            int count = MathPlay.onGameThread(() -> world.caughtCount);
            if (caught == null && count > before) {
                caught = item;
                before = count;
                assertTrue(Arrays.asList(world.itemNames).contains(item.getItemName()));
            } else if (caught != null && missed == null && item != caught) {
                missed = item;
            }
            if (item == missed && !MathPlay.onGameThread(missed::isOutOfView)) {
                send(MotionEvent.ACTION_MOVE, down, MathPlay.onGameThread(missed::getX) < 600 ? 1100 : 100, from.y);
            } else if (count < MathPlay.onGameThread(() -> world.targetCount)) {
                send(MotionEvent.ACTION_MOVE, down, MathPlay.onGameThread(item::getX), from.y);
            }
            if (missed != null && item == missed && MathPlay.onGameThread(missed::isOutOfView)) {
                assertFalse("a thing that falls past is not caught", MathPlay.onGameThread(missed::isGathered));
                assertEquals(before, count);
            }
            host.runFor(0.05f);
        }
        send(MotionEvent.ACTION_UP, down, from.x, from.y);
        assertNotNull("a thing was caught", caught);
        assertTrue("the caught thing is in the basket", caught.isGathered());
        assertNotNull("a thing fell past", missed);
        host.waitForEnd(game);
    }
}

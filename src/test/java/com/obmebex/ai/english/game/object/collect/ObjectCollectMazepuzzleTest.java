/*
 * The maze-and-puzzle game (object.collect.mazepuzzle), launched by its type through the
 * program's own launch with the word its lesson gives it: the walker, dragged through the maze
 * onto a pick, takes it and the pick flies to its place on the board; the star at the end of the
 * maze takes the walker only once every pick is on the board, and the boxes of the next scene come;
 * a part dropped on another part's place goes back to its box, each on its own place is taken,
 * and the picture done, the game ends.
 */
package com.obmebex.ai.english.game.object.collect;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.drag.DragTask;
import com.obmebex.ai.english.game.object.collect.mazepuzzle.ObjectCollectMazepuzzleWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectCollectMazepuzzleTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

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

    /**
     * The finger takes the walker, leads it onto the target and lets go there (again, until the
     * maze takes touches: it does a few seconds after the scene came in).
     */
    private void leadWalkerTo(Entity walker, Entity target) throws InterruptedException {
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
        host.waitFor("the walker at " + target.getName(), () -> walker.getPosition().dst(to) < 15);
        send(MotionEvent.ACTION_UP, down, to.x, to.y);
        host.runFor(1f);
    }

    @Test
    public void theWalkerTakesThePicksItIsLedOntoAndReachesTheStarOnlyAfterThem() throws Exception {
        JadeGame<?, ?> game = host.launch("object.collect.mazepuzzle");
        ObjectCollectMazepuzzleWorld world = ProgramHost.world();
        Entity walker = world.findEntity("scene1_yangyang");
        Entity star = world.findEntity("scene1_bubble");
        host.waitFor("the walker in the maze", () -> walker.getVisibility() == Entity.VISIBLE);

        // The picks that belong on the board (tagged with their places there)
        List<Entity> picks = new ArrayList<>();
        for (int i = 1; world.findEntity("scene1_select_item" + i) != null; i++) {
            Entity candidate = world.findEntity("scene1_select_item" + i);
            if (candidate.getTag() instanceof SpriteEntity) {
                picks.add(candidate);
            }
        }
        assertFalse(picks.isEmpty());

        // A finger laid on the walker's box and moved along leads it: the box follows under the finger
        host.waitFor("the maze taking touches", () -> world.getCurrentStage() instanceof DragTask);
        Vector2 taken = read(() -> ((SpineAnimationEntity) walker).getBoundingBox("bb").getCenter());
        host.press(taken.x, taken.y);
        host.moveTo(taken.x + 200, taken.y, 1f);
        host.waitFor("the walker under the finger", () -> ((SpineAnimationEntity) walker).getBoundingBox("bb").getCenter().dst(taken.x + 200, taken.y) < 15);
        host.release();

        // Led onto the star before the picks, the walker does not finish the maze
        leadWalkerTo(walker, star);
        assertEquals("the star waits for the picks", 3, star.getState());
        assertTrue(walker.isEnabled());

        // Led onto each pick, the walker takes it to its place on the board
        for (Entity pick : picks) {
            SpriteEntity place = (SpriteEntity) pick.getTag();
            leadWalkerTo(walker, pick);
            host.waitFor("the pick taken", () -> pick.getState() == 2);
            host.waitFor("the pick in its place on the board", () -> place.getVisibility() == Entity.VISIBLE && place.isVisible());
        }

        // Then the star finishes the maze, and the game goes on to its boxes
        leadWalkerTo(walker, star);
        host.waitFor("the maze finished", () -> !walker.isEnabled());
        host.waitFor("the boxes of the next scene", () -> world.findEntity("scene2_box1").isVisible());
        // The scene slid: the maze went off the screen with scene 1, the puzzle's page is on it
        Entity maze = world.findEntity("scene1_maze");
        Entity page = world.findEntity("scene2_bg");
        assertTrue("the maze off the screen", read(() -> maze.getX() + maze.getWidth()) <= 0);
        assertTrue("the page on the screen", read(() -> page.getX() >= 0 && page.getX() + page.getWidth() <= 1200));

        // A part out of a box, dropped on another part's place, goes back to its box
        List<Entity> parts = new ArrayList<>();
        for (int i = 1; world.findEntity("scene2_create_drag_" + i) != null; i++) {
            parts.add(world.findEntity("scene2_create_drag_" + i));
        }
        Entity first = parts.get(0);
        Entity own = (Entity) first.getTag();
        Entity other = (Entity) parts.get(parts.size() - 1).getTag();
        host.waitFor("the parts out of their boxes", first::isEnabled);
        Vector2 box = read(first::getPosition);
        host.press(first.getCenterX(), first.getCenterY());
        host.moveTo(other.getCenterX(), other.getCenterY(), 0.5f);
        host.waitFor("the part carried off", () -> first.getPosition().dst(box) > 50);
        host.release();
        host.waitFor("the part back in its box", () -> first.isEnabled() && first.getPosition().dst(box) < 1);
        assertFalse("another part's place does not take it", own.isVisible());

        // Each part on its own place is taken (the boxes bring the next ones); the picture done,
        // the game ends
        for (Entity part : parts) {
            host.waitFor("the part out of its box", part::isEnabled);
            host.drag(part, (Entity) part.getTag());
            host.waitFor("the part on its place", () -> part.getState() == 1);
        }
        host.waitForEnd(game);
    }
}

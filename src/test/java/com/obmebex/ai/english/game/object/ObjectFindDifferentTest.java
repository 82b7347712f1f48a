/*
 * The find-the-different-one game of object part one (object.find.different), launched by type
 * with its arguments from the lesson data: the pipe button shoots every bubble out, then a bubble
 * of another word tapped is a wrong answer that charges no heart, and a bubble of the word charges
 * the first heart.
 */
package com.obmebex.ai.english.game.object;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.find.different.ObjectFindDifferentWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectFindDifferentTest {

    // The touch circle of a bubble (its world's RADIUS)
    private static final float RADIUS = 215f / 2f;

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void aBubbleOfAnotherWordChargesNoHeartAndABubbleOfTheWordChargesOne() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.different");
        ObjectFindDifferentWorld world = ProgramHost.world();
        String answer = world.getGame().getWords()[0];
        host.waitFor("the pipe buttons", () -> inStage(world, "StartStage") && world.findEntity("left") != null
                && world.findEntity("left").isEnabled());

        // Every press of the button shoots the next bubble; the last one ends the stage
        for (int i = 0; i < 100 && inStage(world, "StartStage"); i++) {
            Entity left = world.findEntity("left");
            if (left != null && left.isEnabled()) {
                host.tap(left);
            } else {
                host.runFor(0.2f);
            }
        }
        host.waitFor("the search", () -> inStage(world, "FindStage") && bubbles(world, null).size() == 15
                && allEnabled(world));
        // The hearts, hidden until the buttons came, popped in and stand shown
        for (Entity heart : ProgramHost.<Entity[]>field(world, "heartEntities")) {
            assertTrue("a heart shown", heart.isVisible());
        }

        // A bubble of another word that no bubble of the word lies over (tapped again should the
        // tap come while it drifts away)
        for (int i = 0; i < 10 && attempts(world) == 0; i++) {
            Entity[] wrong = new Entity[1];
            host.waitFor("a bubble of another word apart", () -> (wrong[0] = apart(world, answer)) != null);
            host.tapAt(wrong[0].getX(), wrong[0].getY());
        }
        host.waitFor("the wrong answer", () -> attempts(world) >= 1);
        assertEquals("a bubble of another word charges no heart", 0, heartIndex(world));

        // Tapping a bubble of the word that no other bubble lies near (one may drift under another
        // while the tap comes) until one is taken
        for (int i = 0; i < 60 && heartIndex(world) == 0; i++) {
            float[] at = wordBubbleApart(world, answer);
            if (at != null) {
                host.tapAt(at[0], at[1]);
            } else {
                host.runFor(0.2f);
            }
        }
        host.waitFor("the first heart", () -> heartIndex(world) == 1);
        assertTrue("the game goes on to the other bubbles of the word", inStage(world, "FindStage"));

        // The other bubbles of the word, tapped: the hearts charged end the game
        for (int i = 0; i < 200 && inStage(world, "FindStage"); i++) {
            float[] at = wordBubbleApart(world, answer);
            if (at != null) {
                host.tapAt(at[0], at[1]);
            } else {
                host.runFor(0.2f);
            }
        }
        host.waitForEnd(game);
    }

    // The place of an enabled bubble of the word that no other bubble lies near, or null (also
    // when the read meets the bubbles mid-change on the game thread)
    private static float[] wordBubbleApart(ObjectFindDifferentWorld world, String answer) {
        try {
            List<Entity> all = bubbles(world, null);
            for (Entity bubble : bubbles(world, answer)) {
                boolean alone = bubble.isEnabled();
                for (Entity other : all) {
                    if (other != bubble && Math.hypot(other.getX() - bubble.getX(), other.getY() - bubble.getY()) < RADIUS * 1.5f) {
                        alone = false;
                    }
                }
                if (alone) {
                    return new float[]{bubble.getX(), bubble.getY()};
                }
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean inStage(ObjectFindDifferentWorld world, String name) {
        return world.getCurrentStage() != null && world.getCurrentStage().getClass().getSimpleName().equals(name);
    }

    // The bubbles in the world, all of them or those of a word
    private static List<Entity> bubbles(ObjectFindDifferentWorld world, String word) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : world.findEntities(e -> e.getClass().getSimpleName().equals("Bubble"))) {
            if (word == null || word.equals(entity.getName())) {
                found.add(entity);
            }
        }
        return found;
    }

    private static boolean allEnabled(ObjectFindDifferentWorld world) {
        for (Entity bubble : bubbles(world, null)) {
            if (!bubble.isEnabled() || bubble.getScaleX() < 0.99f) {
                return false;
            }
        }
        return true;
    }

    // A bubble of another word whose centre no touch circle of a bubble of the word reaches
    private static Entity apart(ObjectFindDifferentWorld world, String answer) {
        List<Entity> all = bubbles(world, null);
        for (Entity bubble : all) {
            if (bubble.getName().equals(answer)) {
                continue;
            }
            boolean alone = true;
            for (Entity other : all) {
                if (other != bubble && other.getName().equals(answer)
                        && Math.hypot(other.getX() - bubble.getX(), other.getY() - bubble.getY()) < RADIUS * 1.5f) {
                    alone = false;
                }
            }
            if (alone) {
                return bubble;
            }
        }
        return null;
    }

    private static int heartIndex(ObjectFindDifferentWorld world) {
        return ProgramHost.field(world, "heartIndex");
    }

    private static int attempts(ObjectFindDifferentWorld world) {
        return ProgramHost.field(world.getGame(), "attempts");
    }
}

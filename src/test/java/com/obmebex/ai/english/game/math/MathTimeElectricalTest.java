/*
 * The math.time.electrical game launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: after the introduction the answer clocks take taps,
 * each tap sets a clock on by an hour, a clock that shows its question's time takes no more, and
 * the check goes on only once both clocks show their times.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.stage;
import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathTimeElectricalTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static int hour(Object clock) {
        return field(field(clock, "current"), "hour");
    }

    /** Taps the clock until it shows the hour, one hour a tap. */
    private void setClock(Entity clock, int wanted) throws Exception {
        for (int taps = 0; hour(clock) != wanted; taps++) {
            assertTrue("the clock reaches " + wanted + " within twelve taps", taps < 12);
            int before = hour(clock);
            // Given again should a stalled frame have stretched the tap past a tap's length
            for (int t = 0; t < 3 && hour(clock) == before; t++) {
                host.tap(clock);
                for (int w = 0; w < 30 && hour(clock) == before; w++) {
                    host.runFor(0.1f);
                }
            }
            host.waitFor("the clock one hour on", () -> hour(clock) == before % 12 + 1);
        }
    }

    @Test
    public void electricalTakesTapsUntilBothClocksShowTheirTimesInBothRounds() throws Exception {
        JadeGame<?, ?> game = host.launch("math.time.electrical");
        JadeWorld<?, ?> world = ProgramHost.world();
        assertEquals("math.time.electrical", game.getAssetType());
        GameStage last = null;
        for (int round = 0; round < 2; round++) {
            GameStage before = last;
            host.waitFor("the check of the clocks", () -> stage().equals("CheckStep") && world.getCurrentStage() != before);
            com.badlogic.gdx.math.Rectangle transition = ProgramHost.find("scene_transition").getBounds();
            org.junit.Assert.assertFalse("the scene transition, drawn at " + transition + ", has left the screen",
                    transition.overlaps(new com.badlogic.gdx.math.Rectangle(0, 0, 1200, 800)));
            GameStage check = world.getCurrentStage();
            last = check;
            List<Entity> clocks = field(world, "answerClocks");
            List<Object> times = field(world, "expectedTimes");
            List<Entity> questions = field(world, "questionClocks");
            for (Entity clock : clocks) {
                assertEquals("an answer clock at the round's start", 12, hour(clock));
            }
            // Drawn in this order: the scene, the doors over it; nothing covering the screen over the question clocks
            List<Entity> order = world.getContent().getChildren();
            for (Entity door : ProgramHost.<List<Entity>>field(world, "doors")) {
                assertTrue("a door drawn over the scene", order.indexOf(door) > order.indexOf(world.findEntity("scene")));
            }
            for (Entity cover : order) {
                assertTrue(cover + " covers the screen over the question clocks", !cover.isVisible() || order.indexOf(cover) < order.indexOf(questions.get(0))
                        || !cover.getBounds().contains(new com.badlogic.gdx.math.Rectangle(0, 0, 1200, 800)));
            }
            for (int i = 0; i < questions.size(); i++) {
                // Each question clock stands on the screen, over its door
                com.badlogic.gdx.math.Rectangle drawn = questions.get(i).getBounds();
                assertTrue("a question clock on the screen: " + drawn, drawn.y >= 0 && drawn.x >= 0
                        && drawn.y + drawn.height <= 800 && drawn.x + drawn.width <= 1200);
                assertEquals(world.findEntity("door_" + (i + 1)).getX(), drawn.x + drawn.width / 2, 2);
            }
            host.waitFor("the clocks to set", () -> clocks.get(0).isEnabled() && clocks.get(1).isEnabled());

            // The first clock set to its time takes no more taps; the check waits for the other
            setClock(clocks.get(0), (Integer) field(times.get(0), "hour"));
            if (round == 0) {
                int set = hour(clocks.get(0));
                host.tap(clocks.get(0));
                host.runFor(0.5f);
                assertEquals(set, hour(clocks.get(0)));
                assertSame(check, world.getCurrentStage());
            }

            // Both clocks at their times: the check is over and the times are read out
            setClock(clocks.get(1), (Integer) field(times.get(1), "hour"));
            host.waitFor("the end of the check", () -> world.getCurrentStage() != check);
        }
        MathPlay.waitForArgumentScreen(host, game);
    }
}

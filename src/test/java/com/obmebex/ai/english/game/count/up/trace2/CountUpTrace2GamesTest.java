/*
 * The dot-to-dot game, launched by type through the program's own launch with the arguments of its
 * lesson in the data: a stroke from the current dot to a dot out of turn is not taken, a stroke to
 * the next dot is, and the strokes round the dots back to the first one finish the picture, whose celebration ends the game
 * (a stroke made during it is not taken).
 */
package com.obmebex.ai.english.game.count.up.trace2;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.count.up.trace2.entity.CountUpTrace2Entity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class CountUpTrace2GamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void dotsAreJoinedInTheirOrderOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("count.up.trace2");
        CountUpTrace2World world = ProgramHost.world();
        host.waitFor("the dots on the picture", () -> world.pointEntities != null && world.pointCount >= 3
                && world.shouldShowSkip());

        stroke(world, 0, 2);
        assertEquals("a stroke to a dot out of turn is not taken", 0, world.drawnCount);
        assertEquals(0, world.currentIndex);

        // The next dot in turn is taken (a stroke that missed, as a finger may, is tried again)
        for (int i = 0; i < 3 && world.currentIndex == 0; i++) {
            stroke(world, 0, 1);
        }
        host.waitFor("the dot in turn taken", () -> world.currentIndex == 1);
        assertEquals(1, world.drawnCount);
        assertEquals(1, world.currentIndex);
        assertTrue(world.pointEntities[1].isLightOn);

        // On round the dots and back to the first: the picture is finished and its celebration begins
        for (int i = 0; i < 3 * world.pointCount && world.currentIndex != -1; i++) {
            int from = world.currentIndex;
            stroke(world, from, (from + 1) % world.pointCount);
        }
        host.waitFor("every dot drawn", () -> world.drawnCount == world.pointCount);
        assertEquals(world.pointCount, world.drawnCount);
        host.waitFor("the finished picture's celebration", () -> world.getCurrentStage() instanceof CountUpTrace2World.StartSequence);
        // A new stroke from the first dot during the celebration is not taken: the game goes on to its end
        stroke(world, 0, 1);
        OtherGames.waitForArgumentScreen(host, game);
    }

    private void stroke(CountUpTrace2World world, int from, int to) throws InterruptedException {
        CountUpTrace2Entity a = world.pointEntities[from];
        CountUpTrace2Entity b = world.pointEntities[to];
        host.dragAt(a.getCenterX(), a.getCenterY(), b.getCenterX(), b.getCenterY());
    }
}

/*
 * The shape games of game/shape, launched by type through the program's own launch with the
 * arguments of their lesson in the data: the world builds, and a play step does what the rules say.
 */
package com.obmebex.ai.english.game.shape;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ShapeGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void glassTakesEachPieceOnItsOwnHoleAndEndsWhenAllAreIn() throws Exception {
        JadeGame<?, ?> game = host.launch("shape.match.glass");
        JadeWorld<?, ?> world = ProgramHost.world();
        Entity[] pieces = ProgramHost.field(world, "puzzles");
        host.waitFor("the pieces", pieces[0]::isEnabled);

        // a piece dropped on another piece's hole goes back to its place
        float x = pieces[0].getX();
        host.drag(pieces[0], (Entity) pieces[1].getTag());
        host.waitFor("the piece back", () -> Math.abs(pieces[0].getX() - x) <= 1f);
        assertEquals(0, (int) ProgramHost.field(world, "matchedCount"));
        assertEquals(x, pieces[0].getX(), 1f);

        for (int i = 0; i < pieces.length; i++) {
            host.drag(pieces[i], (Entity) pieces[i].getTag());
            int matched = i + 1;
            host.waitFor("piece " + i + " matched", () -> (int) ProgramHost.field(world, "matchedCount") >= matched);
            assertEquals(i + 1, (int) ProgramHost.field(world, "matchedCount"));
        }
        OtherGames.waitForArgumentScreen(host, game);
    }
}

/*
 * The count games, launched by type through the program's own launch with the arguments of their
 * lesson in the data: the jade game takes a tile into its own animal's jar only, and finishes once
 * every jar holds its number.
 */
package com.obmebex.ai.english.game.count;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.count.count.jade.entity.CountCountJadeContainer;
import com.obmebex.ai.english.game.count.count.jade.entity.CountCountJadeEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Drives the count jade game by dragging tiles between screen points, and reads the world's jades
 * list and containers array by field name. A tile dropped on another animal's jar must leave that
 * jar's count at zero and become draggable again. Dropped on its own jar, the tile must be counted
 * there and held in that jar. The remaining tiles are then dragged home in up to three passes, and
 * the host must reach the argument screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class CountGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /**
     * Returns the first jar whose animal name matches the given one when own is true, or differs
     * from it when own is false. Comparing the equals result with own covers both cases in one
     * loop: for a cat tile with own false, it returns the first jar that is not the cat's. It
     * throws when no jar qualifies.
     */
    private static CountCountJadeContainer jarOf(CountCountJadeContainer[] jars, String animal, boolean own) {
        for (CountCountJadeContainer jar : jars) {
            if (jar.getAnimalName().equals(animal) == own) {
                return jar;
            }
        }
        throw new AssertionError("no jar");
    }

    @Test
    public void countJadeStacksATileInItsOwnJarOnlyAndFinishes() throws Exception {
        JadeGame<?, ?> game = host.launch("count.count.jade");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<CountCountJadeEntity> jades = ProgramHost.field(world, "jades");
        CountCountJadeContainer[] jars = ProgramHost.field(world, "containers");
        host.waitFor("the tiles to take touches", () -> !jades.isEmpty() && jades.get(0).isEnabled());

        CountCountJadeEntity tile = jades.get(0);
        CountCountJadeContainer own = jarOf(jars, tile.getAnimalName(), true);
        CountCountJadeContainer other = jarOf(jars, tile.getAnimalName(), false);
        // Dropping on the jar's centre makes the release land inside the wrong jar, not beside it.
        host.dragAt(tile.getCenterX(), tile.getCenterY(), other.getCenterX(), other.getCenterY());
        // The tile becoming enabled again is the sign that it was sent back.
        host.waitFor("the tile back, taking drags", tile::isEnabled);
        assertEquals("another animal's jar does not take the tile", 0, other.getJadeCount());

        host.dragAt(tile.getCenterX(), tile.getCenterY(), own.getCenterX(), own.getCenterY());
        host.waitFor("the tile in its jar", () -> own.getJadeCount() >= 1);
        assertEquals(1, own.getJadeCount());
        assertTrue(own.getJades().contains(tile));

        for (int pass = 0; pass < 3; pass++) { // a tile lying over another is taken first
            // Iterating over a copy keeps any change to jades during the drags from breaking the
            // loop. Tiles already in their jar are skipped, so each later pass only drags the
            // tiles an earlier pass missed.
            for (CountCountJadeEntity next : new java.util.ArrayList<>(jades)) {
                CountCountJadeContainer jar = jarOf(jars, next.getAnimalName(), true);
                if (!jar.getJades().contains(next)) {
                    host.dragAt(next.getCenterX(), next.getCenterY(), jar.getCenterX(), jar.getCenterY());
                    // Two seconds of running lets the drop finish before the next tile's centre is
                    // read.
                    host.runFor(2f);
                }
            }
        }
        OtherGames.waitForArgumentScreen(host, game);
    }
}

/*
 * The tidy-up game, launched by type through the program's own launch with the arguments of its
 * lesson in the data: each book let go goes to the next place of the shelf, and once all are put
 * away the game finishes.
 */
package com.obmebex.ai.english.game.book;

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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Drives the tidy-up game by simulated drags on a landscape 1200 by 800 mdpi screen, and reads the
 * world's books, targets and currentIndex fields by name to check progress. currentIndex counts
 * the books put away: the first drag must bring it to exactly one, and three drags in all must
 * bring it to three. After that the host must reach the argument screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class BookGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void collectTidyupPutsEachBookOnTheShelfAndFinishes() throws Exception {
        JadeGame<?, ?> game = host.launch("book.collect.tidyup");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<Entity> books = ProgramHost.field(world, "books");
        Entity[] targets = ProgramHost.field(world, "targets");
        // Drags made before the books take touches would be lost, so the test waits; only the
        // first book's enabled state is checked.
        host.waitFor("the books to take touches", () -> !books.isEmpty() && books.get(0).isEnabled());

        // The second book goes first, so that landing on targets[0] shows the shelf fills in
        // put-away order rather than by book index.
        Entity second = books.get(1);
        host.dragAt(second.getCenterX(), second.getCenterY(), 600, 420);
        host.waitFor("the book put away", () -> (Integer) ProgramHost.field(world, "currentIndex") >= 1);
        // waitFor accepts one or more, so this exact check is what fails if a single drag puts
        // away two books.
        assertEquals(1, (int) (Integer) ProgramHost.field(world, "currentIndex"));
        assertFalse("a book on the shelf is not picked up again", second.isEnabled());
        // A 1-unit tolerance allows, for example, an x of 300.4 against a target of 300.
        assertEquals("the first book put away takes the first place", targets[0].getX(), second.getX(), 1f);

        for (Entity book : new Entity[]{books.get(0), books.get(2)}) {
            host.dragAt(book.getCenterX(), book.getCenterY(), 600, 420);
            // The second of running lets each drop settle before the next book's centre is read.
            host.runFor(1f);
        }
        host.waitFor("all books put away", () -> (Integer) ProgramHost.field(world, "currentIndex") >= 3);
        assertEquals(3, (int) (Integer) ProgramHost.field(world, "currentIndex"));
        OtherGames.waitForArgumentScreen(host, game);
    }
}

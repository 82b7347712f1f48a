/*
 * The shelf game, launched by type through the program's own launch with the arguments of its
 * lesson slot in the data: a thing of another word than the book's is not taken (the round stays);
 * a thing of the asked word is taken off the shelf by the arm and the next word is asked; after
 * the last word the game ends.
 */
package com.obmebex.ai.english.game.shelf.find.book;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ShelfFindBookGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    // A thing on the shelf of the word (or, with other set, of another word), or null
    private static Entity item(ShelfFindBookWorld world, String word, boolean other) {
        for (Entity item : world.items) {
            if (item.getName().equals(word) != other) {
                return item;
            }
        }
        return null;
    }

    // A tap in the middle of where the thing is drawn
    private void tapDrawn(Entity item) throws InterruptedException {
        host.tapAt(OtherGames.drawnCenter(item).x, OtherGames.drawnCenter(item).y);
    }

    @Test
    public void aThingOfTheBooksWordIsTakenAndAnotherIsNot() throws Exception {
        JadeGame<?, ?> game = host.launch("shelf.find.book");
        ShelfFindBookWorld world = ProgramHost.world();
        host.waitFor("the first word", () -> (Boolean) ProgramHost.field(world, "answering"));
        String word = world.roundWords[0];
        int things = world.items.size();

        Entity wrong = item(world, word, true);
        assertNotNull("a thing of another word", wrong);
        tapDrawn(wrong);
        host.waitFor("the round to take taps again", () -> (Boolean) ProgramHost.field(world, "answering"));
        assertEquals("another word is not taken", 0, world.roundIndex);
        assertEquals(things, world.items.size());

        tapDrawn(item(world, word, false));
        OtherGames.waitForField(host, "roundIndex", 1);
        assertEquals("the thing left the shelf", things - 1, world.items.size());

        // a thing of each word asked after it: after the last word the game ends
        for (int round = 1; round < world.roundWords.length; round++) {
            host.waitFor("the next word", () -> (Boolean) ProgramHost.field(world, "answering"));
            int asked = world.roundIndex;
            tapDrawn(item(world, world.roundWords[asked], false));
            host.waitFor("the thing taken", () -> world.roundIndex > asked || ProgramHost.current() != game);
        }
        OtherGames.waitForArgumentScreen(host, game);
    }
}

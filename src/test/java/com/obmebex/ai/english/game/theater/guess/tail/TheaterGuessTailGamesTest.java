/*
 * The guess-the-tail game, launched by type through the program's own launch with the arguments
 * of its lesson slot in the data: a tap on an animal the tail is not of is not taken (the round
 * stays); a tap on the tail's animal is, and the next tail shows; after the last the game ends.
 */
package com.obmebex.ai.english.game.theater.guess.tail;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.theater.guess.tail.entity.TheaterGuessTaiEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class TheaterGuessTailGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    // The animal of the tail (or, with other set, another animal), or null
    private static TheaterGuessTaiEntity choice(TheaterGuessTailWorld world, boolean other) {
        for (TheaterGuessTaiEntity choice : world.choices) {
            if (choice.isAnswerEntity() != other) {
                return choice;
            }
        }
        return null;
    }

    // Whether the tail is drawn over the stage and under the curtain it peeks out from
    private static boolean tailBetweenStageAndCurtain(TheaterGuessTailWorld world) {
        List<Entity> drawn = world.getContent().getChildren();
        int tail = drawn.indexOf(ProgramHost.<Entity>field(world, "tail"));
        return drawn.indexOf(world.findEntity("scene")) < tail && tail < drawn.indexOf(world.findEntity("curtain"));
    }

    @Test
    public void onlyTheAnimalOfTheTailIsTaken() throws Exception {
        JadeGame<?, ?> game = host.launch("theater.guess.tail");
        TheaterGuessTailWorld world = ProgramHost.world();
        host.waitFor("the first tail", () -> (Boolean) ProgramHost.field(world, "answering"));
        host.waitFor("the tail drawn over the stage", () -> tailBetweenStageAndCurtain(world));
        String first = world.getAnswer();

        TheaterGuessTaiEntity wrong = choice(world, true);
        assertNotNull("another animal", wrong);
        host.tap(wrong);
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("another animal is not taken", 0, world.roundIndex);
        assertEquals(first, world.getAnswer());

        host.tap(choice(world, false));
        OtherGames.waitForField(host, "roundIndex", 1);

        // the animal of each tail after it: after the last the game ends
        for (int round = 1; round < world.roundWords.length; round++) {
            host.waitFor("the next tail", () -> (Boolean) ProgramHost.field(world, "answering"));
            host.waitFor("the tail drawn over the stage", () -> tailBetweenStageAndCurtain(world));
            int asked = world.roundIndex;
            host.tap(choice(world, false));
            host.waitFor("the animal taken", () -> world.roundIndex > asked || ProgramHost.current() != game);
        }
        OtherGames.waitForArgumentScreen(host, game);
    }
}

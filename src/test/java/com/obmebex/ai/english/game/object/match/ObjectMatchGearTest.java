/*
 * The gear matching game (object.match.gear), launched by its type through the program's own
 * launch with the words of its lesson action: a card dropped on another word's gear is not taken
 * and goes back; dropped on its own gear it settles there and counts.
 */
package com.obmebex.ai.english.game.object.match;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.match.gear.ObjectMatchGearWorld;
import com.obmebex.ai.english.game.object.match.gear.entity.ObjectMatchGearEntity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectMatchGearTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static ObjectMatchGearEntity card(ObjectMatchGearWorld world, String word) {
        for (ObjectMatchGearEntity card : world.gearEntities) {
            if (word.equals(card.getTargetEntity().getTag())) {
                return card;
            }
        }
        throw new AssertionError("no card " + word);
    }

    @Test
    public void aCardIsTakenOnItsOwnGearOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("object.match.gear");
        assertArrayEquals(new String[]{"horse", "sheep", "cow", "pig"}, game.getWords());
        ObjectMatchGearWorld world = ProgramHost.world();
        ObjectMatchGearEntity horse = card(world, "horse");
        ObjectMatchGearEntity sheep = card(world, "sheep");

        // On the sheep's gear: not taken, the card goes back and can be picked up again
        float startX = horse.getX();
        float startY = horse.getY();
        host.drag(horse, sheep.getTargetEntity());
        host.waitFor("the horse card back and enabled", () -> horse.isEnabled()
                && Math.abs(horse.getX() - startX) < 1 && Math.abs(horse.getY() - startY) < 1);
        assertEquals(0, world.matchCount);

        // On its own gear: taken (a drag that something else took is given again)
        for (int i = 0; i < 5 && world.matchCount == 0; i++) {
            host.waitFor("the horse card enabled", horse::isEnabled);
            host.drag(horse, horse.getTargetEntity());
            host.runFor(0.5f);
        }
        host.waitFor("the horse card matched", () -> world.matchCount == 1 && world.matchedItems.contains("horse"));
        assertEquals(1, world.matchCount);

        // The other cards, each on its own gear: the game ends
        for (String word : new String[]{"sheep", "cow", "pig"}) {
            ObjectMatchGearEntity next = card(world, word);
            for (int i = 0; i < 5 && !world.matchedItems.contains(word); i++) {
                host.waitFor("the " + word + " card enabled", next::isEnabled);
                host.drag(next, next.getTargetEntity());
                host.runFor(0.5f);
            }
            host.waitFor("the " + word + " card matched", () -> world.matchedItems.contains(word));
        }
        host.waitForEnd(game);
    }
}

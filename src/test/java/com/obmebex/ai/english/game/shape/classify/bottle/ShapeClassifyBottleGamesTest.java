/*
 * The bottle sorting game, launched by type through the program's own launch with the arguments
 * of its lesson slot in the data: a bottle of another word than the board's let go over the box
 * falls in, is not taken and comes back to the shelf; the asked bottle let go there stays in the
 * box and the next word is asked; with every bottle in the box the game ends.
 */
package com.obmebex.ai.english.game.shape.classify.bottle;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.shape.classify.bottle.entity.ShapeClassifyBottleEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ShapeClassifyBottleGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    // A bottle on the shelf of the word (or, with other set, of another word), or null
    private static ShapeClassifyBottleEntity bottle(ShapeClassifyBottleWorld world, String word, boolean other) {
        for (ShapeClassifyBottleEntity bottle : world.bottles) {
            if (!bottle.isMatched && bottle.getName().equals(word) != other) {
                return bottle;
            }
        }
        return null;
    }

    @Test
    public void onlyTheAskedBottleStaysInTheBox() throws Exception {
        JadeGame<?, ?> game = host.launch("shape.classify.bottle");
        ShapeClassifyBottleWorld world = ProgramHost.world();
        Entity box = ProgramHost.find("box");
        String word = world.roundWords[0];

        ShapeClassifyBottleEntity wrong = bottle(world, word, true);
        assertNotNull("a bottle of another word", wrong);
        host.drag(wrong, box);
        host.waitFor("the other bottle back on the shelf", () -> wrong.isEnabled() && !wrong.isFailed && wrong.getBinding() == null);
        assertFalse("another word is not taken", wrong.isMatched);
        assertEquals(0, world.roundIndex);

        ShapeClassifyBottleEntity right = bottle(world, word, false);
        for (int i = 0; i < 5 && !right.isMatched; i++) {
            if (right.isEnabled()) {
                host.drag(right, box);
            }
            host.runFor(1f);
        }
        host.waitFor("the asked bottle in the box", () -> right.isMatched);
        host.waitFor("the next word", () -> world.roundIndex == 1);

        // the bottle of each word asked for, until every bottle is in the box and the game ends
        for (int step = 0; step < 60 && ProgramHost.current() == game; step++) {
            int round = world.roundIndex;
            ShapeClassifyBottleEntity asked = bottle(world, world.roundWords[round], false);
            if (asked == null) {
                host.runFor(0.5f);
                continue;
            }
            if (asked.isEnabled()) {
                host.drag(asked, box);
            }
            host.runFor(1f);
        }
        host.waitForEnd(game);
    }

    @Test
    public void theBottlesShakeWhileNoneIsTouched() throws Exception {
        host.launch("shape.classify.bottle");
        ShapeClassifyBottleWorld world = ProgramHost.world();
        host.waitFor("a bottle shaking on the shelf", () -> {
            for (ShapeClassifyBottleEntity bottle : world.bottles) {
                if (bottle.getRotation() != 0) {
                    return true;
                }
            }
            return false;
        });
        assertFalse(world.isTouched);
    }
}

/*
 * The design games, launched by type through the program's own launch with the arguments of their
 * lesson in the data: the world builds, and a play step does what the rules say.
 */
package com.obmebex.ai.english.game.design;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.design.select.dress.DesignSelectDressWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertSame;

/**
 * Drives the dress game, where the box named doctor is the asked outfit and any other box is a
 * wrong one. A tap on a wrong box must leave the current stage object unchanged once touches are
 * enabled again. A tap on the right box fills the world's cloths list. Its visible, enabled items
 * are then dragged one at a time onto the child entity found by name, until the game completes.
 * The host must then reach the argument screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class DesignGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void dressTakesTheNamedBoxOnlyAndEndsWhenTheChildIsDressed() throws Exception {
        JadeGame<?, ?> game = host.launch("design.select.dress");
        DesignSelectDressWorld world = ProgramHost.world();
        List<Entity> boxes = ProgramHost.field(world, "boxes");
        host.waitFor("the boxes to take taps", () -> !boxes.isEmpty() && boxes.get(0).isEnabled());

        Entity right = null;
        Entity wrong = null;
        // wrong ends up as the last box not named doctor.
        for (Entity box : boxes) {
            if (box.getName().equals("doctor")) {
                right = box;
            } else {
                wrong = box;
            }
        }
        // The check compares stage objects: the same object after the wrong tap means the game did
        // not move on.
        GameStage choosing = world.getCurrentStage();
        host.tap(wrong);
        // Waiting for touches to return lets the wrong tap's reaction finish before the stages are
        // compared.
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertSame("a box of another outfit is not taken", choosing, world.getCurrentStage());

        host.tap(right);
        host.waitFor("the clothes on the rope", () -> {
            // cloths is read inside the poll because it may be null or empty until the right box's
            // step fills it.
            List<Entity> hanging = ProgramHost.field(world, "cloths");
            return hanging != null && !hanging.isEmpty() && hanging.get(0).isEnabled();
        });
        List<Entity> cloths = ProgramHost.field(world, "cloths");
        Entity child = ProgramHost.find("yangyang");
        // the clothes hang where the rope's hooks are; each drag takes the one on top
        for (int placed = 0; placed < cloths.size() && !game.isCompleted(); placed++) {
            // The loop stops after as many rounds as there are cloths, or sooner once the game
            // reports it is complete.
            host.waitFor("a cloth to take", () -> cloths.stream().anyMatch(c -> c.isVisible() && c.isEnabled()));
            Entity cloth = cloths.stream().filter(c -> c.isVisible() && c.isEnabled()).findFirst().get();
            host.drag(cloth, child);
            host.runFor(1f);
        }
        // Reaching the argument screen is the only end check.
        OtherGames.waitForArgumentScreen(host, game);
    }
}

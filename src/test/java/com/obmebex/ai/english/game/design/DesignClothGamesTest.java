/*
 * The clothes design game of game/design, launched by type through the program's own launch with
 * the arguments of its lesson in the data: the world builds, and a play step does what the rules
 * say.
 */
package com.obmebex.ai.english.game.design;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class DesignClothGamesTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    // Whether the pieces on offer are group b's; the game thread changes the list while this one
    // reads it, so a read that meets a change counts as not yet
    private static boolean groupB(EntityList<Entity> pieces) {
        try {
            return pieces.size() == 3 && pieces.get(0).getName().startsWith("create_drag_select_b_");
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Test
    public void clothPutsTheAskedPieceOnTheChildAndOffersTheNextGroup() throws Exception {
        JadeGame<?, ?> game = host.launch("design.diy.cloth");
        JadeWorld<?, ?> world = ProgramHost.world();
        EntityList<Entity> pieces = OtherGames.field(world, "pieces");
        host.waitFor("the pieces", () -> pieces.size() == 3 && pieces.get(0).isVisible() && world.isTouchEnabled());

        // the piece of the variant the child asks for, among the three of group a
        Map<String, String> asked = OtherGames.field(world, "selectedVariants");
        Entity right = null;
        for (Entity piece : pieces) {
            assertTrue(piece.getName().startsWith("create_drag_select_a_"));
            if (piece.getName().endsWith("_" + asked.get("a"))) {
                right = piece;
            }
        }
        SpineAnimationEntity child = (SpineAnimationEntity) ProgramHost.find("actor");
        assertNull("the child wears nothing of group a yet", child.getSlot("object_a_1").getAttachment());
        host.drag(right, child);

        // the part shows on the child, and the pieces of group b take the place of group a's
        // (polled in short steps: the settling time of waitFor may outlast the child of this round)
        for (int wait = 0; wait < 600 && !groupB(pieces); wait++) {
            host.runFor(0.1f);
        }
        assertTrue(pieces.get(0).getName().startsWith("create_drag_select_b_"));
        assertNotNull(child.getSlot("object_a_1").getAttachment());
        assertEquals(1, child.getSlot("object_a_1").getColor().a, 0.01f);
        assertFalse(right.isVisible());
        OtherGames.waitForArgumentScreen(host, game);
    }
}

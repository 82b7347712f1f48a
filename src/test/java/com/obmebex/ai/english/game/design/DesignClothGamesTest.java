/*
 * The clothes design game (design.diy.cloth), launched from its card in the test menu: a piece of
 * another variant than the child asks for goes back; the asked piece of each group goes on the
 * child and the next group's pieces come, and once the last group is worn the game ends.
 */
package com.obmebex.ai.english.game.design;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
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

    @Rule
    public final ProgramHost host = new ProgramHost();

    // The group of the pieces on offer ('a', 'b'...), or 0 while they change; the game thread changes
    // the list while this one reads it, so a read that meets a change counts as not yet
    private static char group(EntityList<Entity> pieces) {
        try {
            return pieces.size() == 3 && pieces.get(0).isVisible() && pieces.get(0).isEnabled()
                    ? pieces.get(0).getName().charAt("create_drag_select_".length()) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // The piece of the group's asked variant (or, with other set, another one)
    private static Entity piece(EntityList<Entity> pieces, Map<String, String> asked, char group, boolean other) {
        for (Entity piece : pieces) {
            if (piece.getName().endsWith("_" + asked.get(String.valueOf(group))) != other) {
                return piece;
            }
        }
        throw new AssertionError("no piece");
    }

    @Test
    public void clothTakesTheAskedPieceOfEachGroupOnlyAndEndsWhenTheChildIsDressed() throws Exception {
        JadeGame<?, ?> game = host.launch("design.diy.cloth");
        JadeWorld<?, ?> world = ProgramHost.world();
        EntityList<Entity> pieces = ProgramHost.field(world, "pieces");
        host.waitFor("the pieces", () -> group(pieces) == 'a' && world.isTouchEnabled());
        Map<String, String> asked = ProgramHost.field(world, "selectedVariants");
        SpineAnimationEntity child = (SpineAnimationEntity) ProgramHost.find("actor");
        assertNull("the child wears nothing of group a yet", child.getSlot("object_a_1").getAttachment());

        // another piece of group a on the child: the child says no, the piece goes back to its
        // place and the child wears nothing
        Entity wrong = piece(pieces, asked, 'a', true);
        float x = wrong.getX();
        float y = wrong.getY();
        host.drag(wrong, child);
        host.waitFor("the other piece back", () -> wrong.isEnabled() && Math.abs(wrong.getX() - x) < 2 && Math.abs(wrong.getY() - y) < 2);
        assertEquals("nothing is shown on the child", 0, child.getSlot("object_a_1").getColor().a, 0.01f);
        assertEquals('a', group(pieces));

        // the asked piece shows on the child, and the pieces of the next group take the place of
        // group a's (polled in short steps: the settling time of waitFor may outlast a group)
        Entity right = piece(pieces, asked, 'a', false);
        host.drag(right, child);
        for (int wait = 0; wait < 600 && group(pieces) != 'b'; wait++) {
            host.runFor(0.1f);
        }
        assertEquals('b', group(pieces));
        assertNotNull(child.getSlot("object_a_1").getAttachment());
        assertEquals(1, child.getSlot("object_a_1").getColor().a, 0.01f);
        assertFalse(right.isVisible());

        // the asked piece of groups b and c (the last): the child is dressed and the game ends
        for (char next : new char[]{'b', 'c'}) {
            host.waitFor("group " + next, () -> group(pieces) == next);
            host.drag(piece(pieces, asked, next, false), child);
            host.waitFor("the piece on the child", () -> child.getSlot("object_" + next + "_1").getColor().a == 1);
        }
        OtherGames.waitForArgumentScreen(host, game);
    }
}

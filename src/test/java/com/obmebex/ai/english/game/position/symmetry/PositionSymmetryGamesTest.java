/*
 * The symmetry circuit, launched by type through the program's own launch with the arguments of
 * its lesson slot in the data: a drag between two dots that the level's figure does not join
 * connects nothing, a drag along a line of the figure connects it, and when the last line is
 * connected the circuit closes and the game ends.
 */
package com.obmebex.ai.english.game.position.symmetry;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.position.symmetry.electrical.PositionSymmetryElectricalWorld;
import com.obmebex.ai.english.game.position.symmetry.linkline.data.GridPoint;
import com.obmebex.ai.english.game.position.symmetry.linkline.data.LinkLineModel;
import com.obmebex.ai.english.game.position.symmetry.linkline.data.LinkSegment;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class PositionSymmetryGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    // The world point of a grid dot, as the level lays the dots out on its side
    private static Vector2 dot(PositionSymmetryElectricalWorld world, GridPoint point) {
        int sign = ProgramHost.field(world, "sideSign");
        return new Vector2(world.findEntity("point_init").getX() + sign * point.getColumn() * world.findEntity("point_size").getX(),
                world.findEntity("point_init").getY() + point.getRow() * world.findEntity("point_size").getY());
    }

    private void drag(PositionSymmetryElectricalWorld world, GridPoint from, GridPoint to) throws InterruptedException {
        Vector2 a = dot(world, from);
        Vector2 b = dot(world, to);
        host.dragAt(a.x, a.y, b.x, b.y);
    }

    private static int connected(LinkLineModel model) {
        int count = 0;
        for (LinkSegment segment : model.getSegments()) {
            count += segment.isConnected() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void electricalConnectsOnlyTheFiguresLinesAndEndsWhenAllAre() throws Exception {
        JadeGame<?, ?> game = host.launch("position.symmetry.electrical");
        PositionSymmetryElectricalWorld world = ProgramHost.world();
        LinkLineModel model = ProgramHost.field(world, "linkLines");
        assertEquals("the lines of the level's trace file", 2, model.getSegments().size());
        host.waitFor("touches", world::isTouchEnabled);

        LinkSegment first = model.getSegments().get(0);
        GridPoint off = new GridPoint(first.getStart().getColumn() + 1, first.getStart().getRow() + 1);
        drag(world, first.getStart(), off);
        assertEquals("a drag the figure does not have connects nothing", 0, connected(model));

        drag(world, first.getStart(), first.getEnd());
        // A loaded game thread may handle the drag's touches after dragAt returns
        host.waitFor("the dragged line connected", first::isConnected);
        assertEquals(1, connected(model));
        assertFalse(model.isComplete());
        assertTrue("the level goes on", world == ProgramHost.world());

        LinkSegment second = model.getSegments().get(1);
        drag(world, second.getEnd(), second.getStart());
        host.waitFor("a line dragged from its other end connected too", second::isConnected);
        OtherGames.waitForArgumentScreen(host, game);
    }
}

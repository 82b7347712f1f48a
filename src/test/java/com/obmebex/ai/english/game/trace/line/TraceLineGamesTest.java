/*
 * The home trace games, launched by type through the program's own launch with the arguments of
 * their lesson slots in the data. Home: a drag off a row's path leaves its knob where it is, a drag
 * along the path takes the knob to the end and the row's actor walks home; when the three actors are
 * home the game ends. Home2: a drag off a route's stroke leaves its knob, a drag along each route's
 * stroke traces it, the vehicles drive home and the game ends.
 */
package com.obmebex.ai.english.game.trace.line;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.trace.line.home.TraceLineHomeWorld;
import com.obmebex.ai.english.game.trace.line.home.entity.TraceLineControl;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.trace.TraceControlEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class TraceLineGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void homeTakesOnlyDragsAlongThePathAndEndsWhenAllActorsAreHome() throws Exception {
        JadeGame<?, ?> game = host.launch("trace.line.home");
        TraceLineHomeWorld world = ProgramHost.world();
        assertEquals(3, world.traceControls.size());
        host.waitFor("the three knobs", () -> world.traceControls.get(2).isStarted());
        for (int i = 0; i < 3; i++) {
            // Each animal stands in the screen, on the start of its row's path
            com.badlogic.gdx.math.Rectangle drawn = world.actors.get(i).getBounds();
            Vector2 pathStart = world.traceControls.get(i).controlEntity.getPoints().get(0);
            assertTrue("an animal " + drawn + " at its path's start " + pathStart, drawn.x >= 0 && drawn.y >= 0
                    && drawn.x + drawn.width <= 1200 && drawn.y + drawn.height <= 800 && drawn.contains(pathStart));
        }

        TraceControlEntity first = world.traceControls.get(0).controlEntity;
        Vector2 start = new Vector2(first.getCenterX(), first.getCenterY());
        host.dragAt(start.x, start.y, start.x, start.y + 560);
        assertEquals("a drag off the path leaves the knob", 0, first.getIndex());
        assertFalse(first.isCompleted());

        for (TraceLineControl control : world.traceControls) {
            List<Vector2> points = control.controlEntity.getPoints();
            Vector2 from = points.get(0);
            Vector2 to = points.get(points.size() - 1);
            host.dragAt(from.x, from.y, to.x, to.y);
            host.waitFor("a drag along the path to trace it", control.controlEntity::isCompleted);
        }
        OtherGames.waitForArgumentScreen(host, game);
        assertTrue(world.actors.get(0).hasArrived());
    }

    @Test
    public void home2TakesOnlyDragsAlongTheStrokesAndEndsWhenAllVehiclesAreHome() throws Exception {
        JadeGame<?, ?> game = host.launch("trace.line.home2");
        List<Object> routes = ProgramHost.field(ProgramHost.world(), "houseRoutes");
        assertEquals(3, routes.size());
        host.waitFor("the three knobs", () -> {
            for (Object route : routes) {
                if (!((TraceControlEntity) ProgramHost.field(route, "control")).isVisible()) {
                    return false;
                }
            }
            return true;
        });

        for (Object route : routes) {
            List<Vector2> points = ((TraceControlEntity) ProgramHost.field(route, "control")).getPoints();
            Rectangle vehicle = ((Entity) ProgramHost.field(route, "vehicle")).getBounds();
            Rectangle house = ((Entity) ProgramHost.field(route, "house")).getBounds();
            assertEquals("the vehicle waits on its road " + vehicle, points.get(0).y, vehicle.y + vehicle.height / 2, 15);
            assertEquals("the house stands on the screen at its road's end " + house, points.get(points.size() - 1).y, house.y + house.height, 15);
            Rectangle knob = ((Entity) ProgramHost.field(route, "control")).getBounds();
            assertTrue("the vehicle and its knob on the screen " + vehicle + knob, vehicle.y + vehicle.height <= 800 && knob.y + knob.height <= 800);
        }
        TraceControlEntity first = ProgramHost.field(routes.get(0), "control");
        // Back and across, away from the stroke's next point (towards the middle of the screen)
        float across = first.getCenterY() < 400 ? 300 : -300;
        host.dragAt(first.getCenterX(), first.getCenterY(), first.getCenterX() - 120, first.getCenterY() + across);
        assertEquals("a drag off the stroke leaves the knob", 0, first.getIndex());
        assertFalse(first.isCompleted());

        for (Object route : routes) {
            TraceControlEntity control = ProgramHost.field(route, "control");
            List<Vector2> points = control.getPoints();
            Vector2 to = points.get(points.size() - 1);
            host.dragAt(control.getCenterX(), control.getCenterY(), to.x, to.y);
            host.waitFor("a drag along the stroke to trace it", control::isCompleted);
        }
        OtherGames.waitForArgumentScreen(host, game);
        assertTrue(ProgramHost.<Boolean>field(routes.get(2), "finished"));
    }
}

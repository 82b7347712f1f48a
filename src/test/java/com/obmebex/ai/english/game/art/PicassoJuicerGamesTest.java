/*
 * The Picasso drawing lesson (art.culture.picasso), launched by type through the program's own
 * launch with the arguments of its lesson in the data: the card choice takes the right card only,
 * and the tracing takes a stroke only from where it starts.
 */
package com.obmebex.ai.english.game.art;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.game.trace.TraceTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class PicassoJuicerGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static boolean playing(JadeWorld<?, ?> world, String stage) {
        GameStage current = world.getCurrentStage();
        return current != null && current.getClass().getSimpleName().equals(stage);
    }

    @Test
    public void picassoTakesTheRightCardOnlyThenTracesFromTheStart() throws Exception {
        JadeGame<?, ?> game = host.launch("art.culture.picasso");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the card choice", () -> playing(world, "ChoiceStage"));
        GameStage choice = world.getCurrentStage();
        Entity wrong = ProgramHost.find("wrong2");

        // a wrong card shakes and comes back; the choice goes on
        host.tap(wrong);
        host.waitFor("the wrong card back", wrong::isEnabled);
        assertSame(choice, world.getCurrentStage());
        assertTrue(wrong.isVisible());

        // the right card is taken: the wrong ones go, and the tracing begins
        host.tap(ProgramHost.find("right"));
        host.waitFor("the tracing", () -> world.getCurrentStage() instanceof TraceTask);
        assertFalse(wrong.isVisible());
        TraceTask trace = (TraceTask) world.getCurrentStage();
        Vector2 start = trace.getNextPoint();

        // a stroke from the far end does not trace the first path
        host.dragAt(start.x + 160, start.y, start.x, start.y);
        assertEquals(0, trace.getPathIndex());
        assertEquals(start, trace.getNextPoint());

        // along the first path from its start: the second path is next
        host.dragAt(start.x, start.y, start.x + 160, start.y);
        host.waitFor("the second path", () -> trace.getPathIndex() >= 1);
        assertEquals(1, trace.getPathIndex());
        Vector2 second = trace.getNextPoint();
        host.dragAt(second.x, second.y, second.x, second.y + 150);
        host.waitFor("the third path", () -> trace.getPathIndex() >= 2);
        assertEquals(2, trace.getPathIndex());
        host.waitFor("the end of the tracing", () -> world.getCurrentStage() != trace);
        OtherGames.waitForArgumentScreen(host, game);
    }
}

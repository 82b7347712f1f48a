/*
 * The tracing games of game/trace, launched by type through the program's own launch with the
 * arguments of their lesson in the data: the world builds, and a play step does what the rules say.
 */
package com.obmebex.ai.english.game.trace;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.trace.TraceDrawEntity;

import org.junit.After;
import org.junit.Before;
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
public class TraceGamesTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    @Test
    public void blackboardDrawsTheWordsStrokeThenShowsTheFigureAndTheWord() throws Exception {
        JadeGame<?, ?> game = host.launch("trace.draw.blackboard");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<TraceDrawEntity> strokes = OtherGames.field(world, "traceEntities");
        host.waitFor("the stroke", () -> !strokes.isEmpty());
        Entity figure = ProgramHost.find("finish");
        assertFalse("the figure waits behind the stroke", figure.isVisible());

        host.waitFor("the stroke to be drawn", () -> (boolean) OtherGames.field(world, "isGuiding"));
        // the stroke follows the word's first curve (trace_cat.txt: from 60, 120 to 380, 120)
        List<Vector2> points = strokes.get(0).getPaths().get(0).getPoints();
        Vector2 first = points.get(0);
        Vector2 last = points.get(points.size() - 1);
        assertEquals(320, last.x - first.x, 0.5f);
        assertEquals(0, last.y - first.y, 0.5f);

        // once drawn and guessed, the figure takes the stroke's place and the word is typed out
        host.waitFor("the figure", figure::isVisible);
        assertFalse(strokes.get(0).isVisible());
        assertTrue(((Entity) OtherGames.field(world, "starEffect")).isVisible());
        host.waitFor("the word", () -> OtherGames.field(world, "wordEntity") != null
                && ((TextEntity) OtherGames.field(world, "wordEntity")).getText().equals(game.getWords()[0].toUpperCase()));
    }
}

/*
 * The tracing games of game/trace, launched by type through the program's own launch with the
 * arguments of their lesson in the data: the world builds, and a play step does what the rules say.
 */
package com.obmebex.ai.english.game.trace;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.shape.bezier.BezierCurve;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.trace.TraceDrawEntity;

import engine.framework.base.stage.trace.TraceStage;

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
public class TraceGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void blackboardDrawsTheWordsStrokeThenShowsTheFigureAndTheWordAndEnds() throws Exception {
        JadeGame<?, ?> game = host.launch("trace.draw.blackboard");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<TraceDrawEntity> strokes = ProgramHost.field(world, "traceEntities");
        host.waitFor("the stroke", () -> !strokes.isEmpty());
        Entity figure = ProgramHost.find("finish");
        assertFalse("the figure waits behind the stroke", figure.isVisible());

        host.waitFor("the stroke to be drawn", () -> (boolean) ProgramHost.field(world, "isGuiding"));
        // the stroke follows the word's first curve (trace_cat.txt: from 60, 120 to 380, 120)
        List<Vector2> points = strokes.get(0).getPaths().get(0).getPoints();
        Vector2 first = points.get(0);
        Vector2 last = points.get(points.size() - 1);
        assertEquals(320, last.x - first.x, 0.5f);
        assertEquals(0, last.y - first.y, 0.5f);

        // once drawn and guessed, the figure takes the stroke's place and the word is typed out
        host.waitFor("the figure", figure::isVisible);
        assertFalse(strokes.get(0).isVisible());
        assertTrue(((Entity) ProgramHost.field(world, "starEffect")).isVisible());
        host.waitFor("the word", () -> ProgramHost.field(world, "wordEntity") != null
                && ((TextEntity) ProgramHost.field(world, "wordEntity")).getText().equals(game.getWords()[0].toUpperCase()));
        // in the bubble in the middle of the screen (its word bone read as a screen point)
        Entity word = ProgramHost.field(world, "wordEntity");
        assertEquals(600, word.getCenterX(), 1f);
        assertEquals(400, word.getCenterY(), 1f);
        host.waitForEnd(game);
    }

    /** One finger down at the first point of the current world's content, along the others, and up. */
    private void dragAlong(List<Vector2> points) throws InterruptedException {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.size(); i++) {
            Vector2 point = ProgramHost.toScreen(points.get(i).x, points.get(i).y);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + 20L * i, action, point.x, point.y, 0);
            host.activity.onTouchEvent(event);
            event.recycle();
            host.runFor(0.05f);
        }
        Vector2 last = ProgramHost.toScreen(points.get(points.size() - 1).x, points.get(points.size() - 1).y);
        MotionEvent up = MotionEvent.obtain(time, time + 20L * points.size(), MotionEvent.ACTION_UP, last.x, last.y, 0);
        host.activity.onTouchEvent(up);
        up.recycle();
        host.runFor(0.3f);
    }

    @Test
    public void drawTakesADragAlongTheGuideStrokeByStrokeThenShowsItsPagesAndEnds() throws Exception {
        JadeGame<?, ?> game = host.launch("trace.draw");
        JadeWorld<?, ?> world = ProgramHost.world();
        TraceStage tracer = ProgramHost.field(world, "tracer");
        // the guides show and go, then the word is traced
        host.waitFor("the tracing", () -> world.getCurrentStage() == tracer);
        List<List<BezierCurve>> strokes = ProgramHost.field(world, "strokes");

        // the first stroke's way, but well beside the guide: nothing is traced
        List<Vector2> beside = new java.util.ArrayList<>();
        for (BezierCurve curve : strokes.get(0)) {
            for (Vector2 point : curve.getPoints(20)) {
                beside.add(new Vector2(point.x, point.y + (point.y < 400 ? 220 : -220)));
            }
        }
        host.waitFor("the arrow of stroke 1", () -> (boolean) ProgramHost.field(tracer, "tracing"));
        dragAlong(beside);
        host.runFor(1f);
        assertEquals("a drag beside the guide traces nothing", 0, tracer.getStrokeIndex());

        for (int stroke = 0; stroke < strokes.size(); stroke++) {
            List<Vector2> points = new java.util.ArrayList<>();
            for (BezierCurve curve : strokes.get(stroke)) {
                points.addAll(java.util.Arrays.asList(curve.getPoints(20)));
            }
            int next = stroke + 1;
            // Given again should the drag come before the stroke's arrow has faded
            for (int i = 0; i < 3 && tracer.getStrokeIndex() < next && world.getCurrentStage() == tracer; i++) {
                host.waitFor("the arrow of stroke " + next, () -> (boolean) ProgramHost.field(tracer, "tracing"));
                dragAlong(points);
            }
            host.waitFor("stroke " + next + " traced", () -> tracer.getStrokeIndex() >= next || world.getCurrentStage() != tracer);
        }
        // the praise and the exit of the guides end, and the pages of the word follow
        host.waitFor("the pages", () -> world.getCurrentStage() != null
                && world.getCurrentStage().getClass().getSimpleName().equals("PageController"));

        // next, page by page; on the last the picture is coloured, the seal says the word, and the
        // game ends: the argument sets come back
        for (int page = 0; page < strokes.size(); page++) {
            host.waitFor("the next button", () -> ((Entity) ProgramHost.field(world, "nextButton")).isEnabled());
            host.tap((Entity) ProgramHost.field(world, "nextButton"));
        }
        host.waitForEnd(game);
        host.waitForGame(com.obmebex.ai.english.test.game.argument.TestGameArgumentGame.getInstance());
    }
}

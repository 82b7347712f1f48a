package com.obmebex.ai.english.game.math.count;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.math.MathPlay;
import com.obmebex.ai.english.game.scene.board.SideLightMatchScene;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.shape.bezier.BezierCurve;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathCountTraceTest {

    // Short drags per curve of the traced line, each within the part the trace takes at once
    private static final int SEGMENT_STEPS = 8;

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static boolean counted(SpineAnimationEntity item) {
        return item.getBehavior(MathCountTraceBaseWorld.TraceItem.class).correct;
    }

    private static SpineAnimationEntity first(MathCountTraceBaseWorld<?, ?> world, boolean toCount) {
        for (SpineAnimationEntity item : world.bubbles) {
            if (counted(item) == toCount) {
                return item;
            }
        }
        return null;
    }

    /** Launches the game and waits for the step where the things are tapped and counted. */
    private MathCountTraceBaseWorld<?, ?> launchToCounting(String type) throws InterruptedException {
        host.launch(type);
        MathCountTraceBaseWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the things to count", () -> world.getCurrentStage() instanceof MathCountTraceBaseWorld.GuideAction
                && world.bubbles.allMatch(SpineAnimationEntity::isEnabled));
        return world;
    }

    /** Taps a thing of the asked group until it is counted (a tap may land while it still moves). */
    private void countOne(MathCountTraceBaseWorld<?, ?> world, SpineAnimationEntity item) throws InterruptedException {
        for (int attempt = 0; attempt < 5 && world.guideState == 0; attempt++) {
            host.tap(item);
            host.runFor(0.5f);
        }
        host.waitFor("the thing counted", () -> world.guideState == 1);
        host.waitFor("the counted thing's bubble", () -> ((SpineAnimationEntity) item.getProperty("BUBBLE")).isVisible());
        assertTrue(item.isDisabled());
    }

    @Test
    public void traceTakesOnlyTheBoardOfTheCountThenTheNumberIsTraced() throws Exception {
        MathCountTraceBaseWorld<?, ?> world = launchToCounting("math.count.trace");
        assertEquals(world.targetNumber, world.bubbles.size());
        // A thing counted, then tapped again: it is not counted twice
        SpineAnimationEntity first = world.bubbles.get(0);
        countOne(world, first);
        host.tap(first);
        host.runFor(1f);
        assertEquals(1, world.guideState);
        countTheRest(world);
        host.waitFor("the boards to pick from", () -> world.getCurrentStage() instanceof MathCountTraceBaseWorld.BounceAction
                && world.numbers.allMatch(SpineAnimationEntity::isEnabled));
        // The counting step left: its numbered bubbles and lit sites are gone
        host.waitFor("the bubbles and sites gone", () -> world.bubbles.allMatch(item -> !((SpineAnimationEntity) item.getProperty("BUBBLE")).isVisible()
                && !((SpineAnimationEntity) item.getProperty("SITE")).isVisible()));
        SpineAnimationEntity right = null;
        SpineAnimationEntity wrong = null;
        for (SpineAnimationEntity board : world.numbers) {
            if ((Integer) board.getProperty("NUMBER") == world.targetNumber) {
                right = board;
            } else {
                wrong = board;
            }
        }

        // Each board, its number in its middle, stands wholly on the screen on its bottom edge
        for (SpineAnimationEntity board : world.numbers) {
            float middle = MathPlay.shapeCentre(board).y;
            assertTrue("a board drawn about " + middle, middle > 600 && middle <= 700.5f);
        }

        // A board of another number is turned over and not taken: the boards stay to pick from
        SpineAnimationEntity other = wrong;
        for (int attempt = 0; attempt < 5 && !Boolean.TRUE.equals(other.getProperty("REVERSED")); attempt++) {
            MathPlay.tapDrawn(host, other);
            host.runFor(1f);
        }
        assertEquals(Boolean.TRUE, other.getProperty("REVERSED"));
        assertTrue(world.getCurrentStage() instanceof MathCountTraceBaseWorld.BounceAction);
        assertTrue(right.isEnabled());

        traceToTheEnd(world, right);
    }

    /** Taps each thing of the asked group not yet counted, until each is counted. */
    private void countTheRest(MathCountTraceBaseWorld<?, ?> world) throws InterruptedException {
        for (SpineAnimationEntity item : world.bubbles) {
            if (!counted(item) || item.isDisabled()) {
                continue;
            }
            int before = world.guideState;
            for (int attempt = 0; attempt < 5 && world.guideState == before; attempt++) {
                host.tap(item);
                host.runFor(0.5f);
            }
        }
    }

    /** The board of the count (the one given, or found once the boards come) taken, then the number traced to the game's end. */
    private void traceToTheEnd(MathCountTraceBaseWorld<?, ?> world, SpineAnimationEntity board) throws Exception {
        SpineAnimationEntity right = board;
        if (right == null) {
            host.waitFor("the boards to pick from", () -> world.getCurrentStage() instanceof MathCountTraceBaseWorld.BounceAction
                    && world.numbers.allMatch(SpineAnimationEntity::isEnabled));
            host.runFor(1f);
            for (SpineAnimationEntity each : world.numbers) {
                if ((Integer) each.getProperty("NUMBER") == world.targetNumber) {
                    right = each;
                }
            }
        }
        // The board of the count is taken: the count is said, and the number is traced on the board
        SpineAnimationEntity answer = right;
        for (int attempt = 0; attempt < 5 && answer.isEnabled(); attempt++) {
            MathPlay.tapDrawn(host, answer);
            host.runFor(1f);
        }
        // (a game whose arguments ask for no trace ends here)
        host.waitFor("the number to trace", () -> ProgramHost.current() != world.getGame()
                || world.getCurrentStage() instanceof MathCountTraceBaseWorld.TracePath
                && ((MathCountTraceBaseWorld.TracePath) world.getCurrentStage()).getTarget().isVisible());
        if (ProgramHost.current() != world.getGame()) {
            MathPlay.waitForArgumentScreen(host, world.getGame());
            return;
        }
        MathCountTraceBaseWorld.TracePath trace = (MathCountTraceBaseWorld.TracePath) world.getCurrentStage();

        // The finger follows the line in short moves: the traced number ends the game
        for (BezierCurve curve : trace.getPath().getSegments()) {
            for (int i = 0; i < SEGMENT_STEPS; i++) {
                Vector2 from = curve.getPoint(i / (float) SEGMENT_STEPS);
                Vector2 to = curve.getPoint((i + 1) / (float) SEGMENT_STEPS);
                host.dragAt(from.x, from.y, to.x, to.y);
            }
        }
        MathPlay.waitForArgumentScreen(host, world.getGame());
    }

    @Test
    public void trace2CountsOnlyTheThingsOfTheAskedGroup() throws Exception {
        MathCountTraceBaseWorld<?, ?> world = launchToCounting("math.count.trace2");
        SpineAnimationEntity other = first(world, false);
        assertNotNull("a thing of another group", other);

        // A thing of another group is not counted, and can be tapped again once it has wobbled
        host.tap(other);
        host.runFor(1f);
        assertEquals(0, world.guideState);
        host.waitFor("the other thing tappable again", other::isEnabled);

        countOne(world, first(world, true));
        countTheRest(world);
        traceToTheEnd(world, null);
    }

    @Test
    public void trace3TakesOnlyTheLightOnTheFlagsSide() throws Exception {
        host.launch("math.count.trace3");
        MathCountTraceBaseWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the lights to pick from", () -> world.getCurrentStage() instanceof SideLightMatchScene
                && ((SideLightMatchScene) world.getCurrentStage()).getLights().get(0).isEnabled());
        SideLightMatchScene lights = (SideLightMatchScene) world.getCurrentStage();
        // The data gives no side: the row is counted from the left
        List<SpineAnimationEntity> both = lights.getLights();

        // The right light is not taken: the same step, and it can be tapped again
        host.tap(both.get(1));
        host.runFor(1f);
        assertTrue(world.getCurrentStage() == lights);
        host.waitFor("the right light tappable again", () -> both.get(1).isEnabled());

        // The left light is taken, and the game goes on to counting the row
        for (int attempt = 0; attempt < 5 && both.get(0).isEnabled(); attempt++) {
            host.tap(both.get(0));
            host.runFor(0.5f);
        }
        host.waitFor("the things to count", () -> world.getCurrentStage() instanceof MathCountTraceBaseWorld.GuideAction
                && world.bubbles.allMatch(SpineAnimationEntity::isEnabled));
        assertEquals(0, world.guideState);
        countTheRest(world);
        traceToTheEnd(world, null);
    }
}

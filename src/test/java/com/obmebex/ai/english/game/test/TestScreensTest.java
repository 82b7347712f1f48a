/*
 * The developer test screens of game/test, each opened as the user does, from its tile in GAME TEST
 * and its card (the arguments of its game config): its world builds and its one job runs.
 */
package com.obmebex.ai.english.game.test;

import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.element.entity.BasePartialEntity;
import com.obmebex.ai.english.game.test.speech.asr.TestSpeechAsrWorld;
import com.obmebex.ai.english.test.game.TestGameGame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.bezier.BezierCurveEntity;
import com.obmebex.gdx.text.TextEntity;

import engine.framework.base.stage.trace.TraceStage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * All the developer screens run inside one test method, on a 1200 by 800 landscape screen at mdpi,
 * so one screen's leftovers reach the next unless the back steps between them return to the grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class TestScreensTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a host of its own;
     * the helper methods below all share this one.
     */
    @Rule
    public final ProgramHost host = new ProgramHost();

    /**
     * GAME TEST lists the developer screens after the lessons' types; each is opened from its tile
     * and its card, its job done, and the back key goes back to the grid for the next one.
     */
    @Test
    public void eachDeveloperScreenOpensFromItsCardAndDoesItsJob() throws Exception {
        // The order matters only through the grid: each helper opens its screen from GAME TEST, so
        // every helper but the last is followed by a return to the grid.
        placeholderNamesTheTypeAndItsSkipButtonEndsIt();
        backToGameTest();
        singleAnimatePlaysTheScenesEffect();
        backToGameTest();
        drawPartialTurnsToTheNextPictureOnADrag();
        backToGameTest();
        pathParserTracesTheStrokeOfItsPathData();
        backToGameTest();
        speechAsrOpensWithItsWords();
        backToGameTest();
        sceneNarrativeStepsForwardAndBackThroughTheLines();
        backToGameTest();
        spineIkMovesTheArmsTargetsToTheFinger();
        backToGameTest();
        asrKeenStepsTheArmAndItsDotsAfterTheFinger();
        backToGameTest();
        choiceDanceLoopsSixAnimalsInATwoByThreeGrid();
    }

    /**
     * Presses back at most five times, with half a second of game time after each press, and stops
     * as soon as the grid's game is current. The cap keeps a screen that ignores back from looping
     * forever, and the final wait still requires the grid to come back.
     */
    private void backToGameTest() throws InterruptedException {
        for (int i = 0; i < 5 && ProgramHost.current() != TestGameGame.getInstance(); i++) {
            host.back();
            host.runFor(0.5f);
        }
        host.waitForGame(TestGameGame.getInstance());
    }

    private void choiceDanceLoopsSixAnimalsInATwoByThreeGrid() throws Exception {
        host.openFromGameTest("test.choice.dance");
        String[] animals = {"alligator", "cat", "dog", "spider", "pig", "monkey"};
        for (int i = 0; i < animals.length; i++) {
            SpineAnimationEntity animal = (SpineAnimationEntity) ProgramHost.find(animals[i]);
            // Three a row, each in the middle of its cell of the 1200x800 world
            assertEquals(200 + 400 * (i % 3), animal.getCenterX(), 1);
            assertEquals(200 + 400 * (i / 3), animal.getCenterY(), 1);
            // Track 0 may still be empty before the animation starts, so the null check has to
            // come before the name is read.
            host.waitFor(animals[i] + "'s effect1", () -> animal.getAnimationState().getCurrent(0) != null
                    && animal.getAnimationState().getCurrent(0).getAnimation().getName().equals("effect1"));
        }
    }

    private void placeholderNamesTheTypeAndItsSkipButtonEndsIt() throws Exception {
        JadeGame<?, ?> game = host.openFromGameTest("test.game.placeholder");
        // The first word of the placeholder game is expected to be the home key "ui.home".
        assertEquals("ui.home", game.getWords()[0]);
        Entity skip = ProgramHost.field(ProgramHost.world(), "skipButton");
        assertTrue(skip.isVisible());
        host.tap(skip);
        host.waitForEnd(game);
    }

    private void singleAnimatePlaysTheScenesEffect() throws Exception {
        host.openFromGameTest("test.single.animate");
        SpineAnimationEntity scene = (SpineAnimationEntity) ProgramHost.find("scene");
        host.waitFor("the effect", () -> scene.getAnimationState().getCurrent(0) != null
                && scene.getAnimationState().getCurrent(0).getAnimation().getName().equals("effect"));
    }

    private void drawPartialTurnsToTheNextPictureOnADrag() throws Exception {
        host.openFromGameTest("test.draw.partial");
        BasePartialEntity carousel = ProgramHost.field(ProgramHost.world(), "partialEntity");
        assertEquals(3, carousel.getRegions().size());
        // The cursor wraps past the last of the three pictures. If shown is 2, the next one
        // expected is (2 + 1) % 3 = 0.
        int shown = carousel.getCursor();
        // The drag runs 300 from right to left across the carousel's centre.
        host.dragAt(carousel.getCenterX() + 150, carousel.getCenterY(), carousel.getCenterX() - 150, carousel.getCenterY());
        host.waitFor("the next picture", () -> carousel.getCursor() == (shown + 1) % 3);
    }

    private void pathParserTracesTheStrokeOfItsPathData() throws Exception {
        host.openFromGameTest("test.path.parser");
        JadeWorld<?, ?> world = ProgramHost.world();
        // When the path screen opens, its current stage is expected to be the tracing stage. The
        // cast fails if it is not.
        TraceStage stage = (TraceStage) world.getCurrentStage();
        // trace.txt: one stroke of two lines, 300, 400 to 600, 400 to 900, 400
        assertEquals(2, stage.getBezierEntities().size());
        // This drag runs 100 above the stroke, so the first curve's end must stay at 0.
        host.dragAt(600, 300, 900, 300);
        assertEquals("a finger off the stroke draws nothing", 0, stage.getBezierEntities().get(0).getEnd(), 0);
        // Each of the two lines is traced in turn, from its start point to its end point.
        host.dragAt(300, 400, 600, 400);
        host.dragAt(600, 400, 900, 400);
        // A short drag over the end of the second line again.
        host.dragAt(860, 400, 900, 400);
        for (BezierCurveEntity curve : stage.getBezierEntities()) {
            // An end of 1 means the curve is drawn all the way.
            assertEquals(1, curve.getEnd(), 0);
        }
        // A finished trace leaves the stage stopped and the world with no current stage.
        assertFalse(stage.isRunning());
        assertNull(world.getCurrentStage());
    }

    private void speechAsrOpensWithItsWords() throws Exception {
        host.openFromGameTest("test.speech.asr");
        TestSpeechAsrWorld world = ProgramHost.world();
        assertEquals(4, world.playIntroVoice().length);
    }

    private void sceneNarrativeStepsForwardAndBackThroughTheLines() throws Exception {
        host.openFromGameTest("test.scene.narrative");
        TextEntity line = ProgramHost.field(ProgramHost.world(), "guideText");
        // Before any line is shown, a tap on the left circle leaves the text empty.
        host.tap("circle_left");
        assertEquals("nothing before the first line", "", line.getText());
        host.tap("circle_right");
        host.waitFor("the first line", () -> "Welcome to the lesson!".equals(line.getText()));
        host.tap("circle_right");
        host.waitFor("the second line", () -> "Listen and look.".equals(line.getText()));
        host.tap("circle_left");
        host.waitFor("the first line again", () -> "Welcome to the lesson!".equals(line.getText()));
    }

    private void spineIkMovesTheArmsTargetsToTheFinger() throws Exception {
        host.openFromGameTest("test.spine.ik");
        SpineAnimationEntity arm = ProgramHost.field(ProgramHost.world(), "animEntity");
        Bone target = arm.getSkeleton().findBone("bone93");
        Bone control = arm.getSkeleton().findBone("control");
        // The arm's picture hangs on bone51, which the IK bends to the target
        Bone upper = arm.getSkeleton().findBone("bone51");
        float turned = upper.getWorldRotationX();
        host.dragAt(500, 300, 700, 350);
        // The bend must change the upper bone's world rotation by more than one degree.
        assertNotEquals(turned, upper.getWorldRotationX(), 1);
        // The bones take the finger's offset from the skeleton, y up
        assertEquals(700 - arm.getX(), target.getX(), 1);
        assertEquals(arm.getY() - 350, target.getY(), 1);
        // The control bone is expected to sit on the target, within 0.01.
        assertEquals(target.getX(), control.getX(), 0.01f);
        assertEquals(target.getY(), control.getY(), 0.01f);
    }

    private void asrKeenStepsTheArmAndItsDotsAfterTheFinger() throws Exception {
        host.openFromGameTest("test.asr.keen");
        JadeWorld<?, ?> world = ProgramHost.world();
        SpineAnimationEntity arm = ProgramHost.field(world, "spineEntity");
        Entity control = ProgramHost.field(world, "controlEntity");
        float controlX = control.getX();
        host.dragAt(500, 300, 700, 350);
        // bone93 takes the finger's point from the middle of the view, y up
        Bone target = arm.getSkeleton().findBone("bone93");
        // With a 1200 by 800 view, the finger at 700, 350 gives a target of 100, 50.
        assertEquals(700 - world.getViewWidth() / 2, target.getX(), 1);
        assertEquals(world.getViewHeight() / 2 - 350, target.getY(), 1);
        // Only a change in the dot's x is checked, not where the dot ends up.
        assertTrue("the control dot follows the finger", control.getX() != controlX);
    }
}

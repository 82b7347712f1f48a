/*
 * The developer test screens of game/test, each launched by its type through the program's own
 * launch with the arguments of its game config: its world builds and its one job runs.
 */
package com.obmebex.ai.english.game.test;

import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.element.entity.BasePartialEntity;
import com.obmebex.ai.english.game.test.speech.asr.TestSpeechAsrWorld;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class TestScreensTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void placeholderNamesTheTypeAndItsSkipButtonEndsIt() throws Exception {
        JadeGame<?, ?> game = host.launch("test.game.placeholder");
        assertEquals("ui.home", game.getWords()[0]);
        Entity skip = ProgramHost.field(ProgramHost.world(), "skipButton");
        assertTrue(skip.isVisible());
        host.tap(skip);
        host.waitForEnd(game);
    }

    @Test
    public void singleAnimatePlaysTheScenesEffect() throws Exception {
        host.launch("test.single.animate");
        SpineAnimationEntity scene = (SpineAnimationEntity) ProgramHost.find("scene");
        host.waitFor("the effect", () -> scene.getAnimationState().getCurrent(0) != null
                && scene.getAnimationState().getCurrent(0).getAnimation().getName().equals("effect"));
    }

    @Test
    public void drawPartialTurnsToTheNextPictureOnADrag() throws Exception {
        host.launch("test.draw.partial");
        BasePartialEntity carousel = ProgramHost.field(ProgramHost.world(), "partialEntity");
        assertEquals(3, carousel.getRegions().size());
        int shown = carousel.getCursor();
        host.dragAt(carousel.getCenterX() + 150, carousel.getCenterY(), carousel.getCenterX() - 150, carousel.getCenterY());
        host.waitFor("the next picture", () -> carousel.getCursor() == (shown + 1) % 3);
    }

    @Test
    public void pathParserTracesTheStrokeOfItsPathData() throws Exception {
        host.launch("test.path.parser");
        JadeWorld<?, ?> world = ProgramHost.world();
        TraceStage stage = (TraceStage) world.getCurrentStage();
        // trace.txt: one stroke of two lines, 300, 400 to 600, 400 to 900, 400
        assertEquals(2, stage.getBezierEntities().size());
        host.dragAt(600, 300, 900, 300);
        assertEquals("a finger off the stroke draws nothing", 0, stage.getBezierEntities().get(0).getEnd(), 0);
        host.dragAt(300, 400, 600, 400);
        host.dragAt(600, 400, 900, 400);
        host.dragAt(860, 400, 900, 400);
        for (BezierCurveEntity curve : stage.getBezierEntities()) {
            assertEquals(1, curve.getEnd(), 0);
        }
        assertFalse(stage.isRunning());
        assertNull(world.getCurrentStage());
    }

    @Test
    public void speechAsrOpensWithItsWords() throws Exception {
        host.launch("test.speech.asr");
        TestSpeechAsrWorld world = ProgramHost.world();
        assertEquals(4, world.playIntroVoice().length);
    }

    @Test
    public void sceneNarrativeStepsForwardAndBackThroughTheLines() throws Exception {
        host.launch("test.scene.narrative");
        TextEntity line = ProgramHost.field(ProgramHost.world(), "guideText");
        host.tap("circle_left");
        assertEquals("nothing before the first line", "", line.getText());
        host.tap("circle_right");
        host.waitFor("the first line", () -> "Welcome to the lesson!".equals(line.getText()));
        host.tap("circle_right");
        host.waitFor("the second line", () -> "Listen and look.".equals(line.getText()));
        host.tap("circle_left");
        host.waitFor("the first line again", () -> "Welcome to the lesson!".equals(line.getText()));
    }

    @Test
    public void spineIkMovesTheArmsTargetsToTheFinger() throws Exception {
        host.launch("test.spine.ik");
        SpineAnimationEntity arm = ProgramHost.field(ProgramHost.world(), "animEntity");
        Bone target = arm.getSkeleton().findBone("bone93");
        Bone control = arm.getSkeleton().findBone("control");
        host.dragAt(500, 300, 700, 350);
        // The bones take the finger's offset from the skeleton, y up
        assertEquals(700 - arm.getX(), target.getX(), 1);
        assertEquals(arm.getY() - 350, target.getY(), 1);
        assertEquals(target.getX(), control.getX(), 0.01f);
        assertEquals(target.getY(), control.getY(), 0.01f);
    }

    @Test
    public void asrKeenStepsTheArmAndItsDotsAfterTheFinger() throws Exception {
        host.launch("test.asr.keen");
        JadeWorld<?, ?> world = ProgramHost.world();
        SpineAnimationEntity arm = ProgramHost.field(world, "spineEntity");
        Entity control = ProgramHost.field(world, "controlEntity");
        float controlX = control.getX();
        host.dragAt(500, 300, 700, 350);
        // bone93 takes the finger's point from the middle of the view, y up
        Bone target = arm.getSkeleton().findBone("bone93");
        assertEquals(700 - world.getViewWidth() / 2, target.getX(), 1);
        assertEquals(world.getViewHeight() / 2 - 350, target.getY(), 1);
        assertTrue("the control dot follows the finger", control.getX() != controlX);
    }
}

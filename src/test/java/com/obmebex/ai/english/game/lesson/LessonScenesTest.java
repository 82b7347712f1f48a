/*
 * The lesson's scene modules, each launched by its type through the program's own launch, with the
 * arguments the data gives it: its world builds and the module plays its part of the lesson.
 */
package com.obmebex.ai.english.game.lesson;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.GameLaunch;
import com.obmebex.ai.english.game.ui.home.UiHomeGame;
import com.obmebex.ai.english.test.TestManager;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.game.type.TransitionGame;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.gdx.jade.JadeLaunchConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each test runs under Robolectric on a landscape screen of 1200 by 800 dp at mdpi, so the fixed
 * offsets used for taps below are sized against that screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class LessonScenesTest {

    /**
     * The rule gives each test a fresh host, through which every launch, tap and wait of the test
     * goes.
     */
    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void backgroundModuleLoopsItsSceneAndIsDoneAtOnce() throws Exception {
        // The flag sits in a one-element array because the listener lambda can only capture an
        // effectively final local, and it must still be able to set the flag.
        boolean[] finished = new boolean[1];
        JadeGame<?, ?> game = GameLaunch.start(host, "lesson.scene.background", () -> finished[0] = true);
        assertEquals("lesson.scene.background", game.getAssetType());
        host.waitFor("the background module to be done", () -> finished[0]);
        assertTrue(finished[0]);
    }

    /**
     * Opens a module as a lesson does (the test menu's lesson-scene launch): the lesson's main
     * scene with its teacher, the module embedded on its board with the arguments the lesson gives.
     */
    private JadeGame<?, ?> startInLesson(String type, String[] arguments, boolean[] finished) throws InterruptedException {
        // The holder lets the block posted to the game manager hand the game it builds back to
        // this thread, which polls for it.
        JadeGame<?, ?>[] made = new JadeGame<?, ?>[1];
        GameManager.getInstance().post(() -> {
            made[0] = JadeGameFactory.create(new JadeLaunchConfig(JadeLaunchConfig.DEFAULT_MODULE, type, arguments,
                    new HashMap<>(), 1));
            // The listener is set before the launch so that a module which finishes at once still
            // sets the flag.
            made[0].setGameListener((done, result) -> finished[0] = true);
            TestManager.getInstance().launchWithArguments(true, true, made[0], arguments, new HashMap<>());
        });
        // The wait ends once the module's world exists, or once the module has already finished,
        // so a module that ends before its world is read still returns.
        host.waitFor("the module " + type, () -> made[0] != null && (made[0].getWorld() != null || finished[0]));
        return made[0];
    }

    @Test
    public void storyPlaysAndHandsTheLessonBack() throws Exception {
        boolean[] finished = new boolean[1];
        JadeGame<?, ?> story = startInLesson("lesson.scene.story", new String[]{"school_day1_start"}, finished);
        assertEquals("lesson.scene.story", story.getAssetType());
        // The lesson's main game has to stay running under the embedded story.
        assertTrue(AppContext.mainGame.isGameRunning());
        host.waitFor("the story to end", () -> finished[0]);
    }

    @Test
    public void highFiveWaitsForTheTapOnTheWave() throws Exception {
        boolean[] finished = new boolean[1];
        JadeGame<?, ?> highfive = startInLesson("lesson.scene.highfive", new String[0], finished);
        assertEquals("lesson.scene.highfive", highfive.getAssetType());
        host.waitFor("the wave", () -> {
            Entity wave = highfive.getWorld().findEntity("wave");
            return wave != null && wave.isVisible();
        });
        Entity wave = highfive.getWorld().findEntity("wave");

        // This tap lands 300 to the left of and 200 above the wave's centre, on a point beside it
        // that must not count as a high five.
        host.tapAt(wave.getCenterX() - 300, wave.getCenterY() + 200);
        // Waiting for the wave to take taps gives the stray tap time to be handled before the flag
        // is checked.
        host.waitFor("the wave to take taps", wave::isEnabled);
        assertFalse("a tap beside the wave gives no high five", finished[0]);

        host.tap(wave);
        // The wait stops either when the wave is disabled or when the module ends, so the
        // assertion after it decides which of the two happened.
        host.waitFor("the wave to take one tap", () -> !wave.isEnabled() || finished[0]);
        assertFalse("the wave takes one tap", wave.isEnabled());
        host.waitFor("the teacher's answer and the module's end", () -> finished[0]);
    }

    @Test
    public void reviewPlaysEachWordOfTheDayAndEnds() throws Exception {
        boolean[] finished = new boolean[1];
        JadeGame<?, ?> review = startInLesson("lesson.scene.review", new String[]{"school", "6"}, finished);
        assertEquals("lesson.scene.review", review.getAssetType());
        // What the review's effect shows while it plays
        java.util.Set<String> shown = new java.util.HashSet<>();
        // The names are gathered on each poll of the wait, because the review's entities change
        // from one word to the next and only the finish flag ends the loop.
        host.waitFor("the review to end", () -> {
            // The world can be null while the review runs, so a poll without one adds nothing.
            if (review.getWorld() != null) {
                for (Object entity : review.getWorld().getEntities()) {
                    if (entity instanceof SpineAnimationEntity) {
                        shown.add(((SpineAnimationEntity) entity).getAnimationName());
                    }
                }
            }
            return finished[0];
        });
        // The last word of school day 6 has had its transition
        assertTrue(shown.toString(), shown.contains("transition_calculator") || shown.contains("effect_calculator"));
    }

    @Test
    public void finishDialogGoesHomeOnTheHomeButton() throws Exception {
        boolean[] finished = new boolean[1];
        JadeGame<?, ?> dialog = GameLaunch.start(host, "lesson.scene.finish", () -> finished[0] = true);
        host.waitFor("the finish dialog", () -> ProgramHost.current() == dialog && dialog.getWorld() != null);
        Entity home = (Entity) dialog.getWorld().getEntityMap().get("home");
        // The board counts as slid in once the home button's y has reached zero or above and the
        // button takes taps.
        host.waitFor("the board to slide in", () -> home.getY() >= 0 && home.isEnabled());
        // No lesson was played: no star shows
        for (int star = 1; star <= 5; star++) {
            // A star scaled to zero, within 0.001, is a star that is not shown.
            assertEquals(0f, ((Entity) dialog.getWorld().getEntityMap().get("star" + star)).getScaleX(), 0.001f);
        }
        host.tap(home);
        host.waitFor("the home screen", () -> ProgramHost.current() == UiHomeGame.getInstance());
    }

    @Test
    public void slideGoesFromTheGameBeforeToTheNextAndCloses() throws Exception {
        JadeGame<?, ?> before = host.launch("word.puzzle.jigsaw1");
        boolean[] covered = new boolean[1];
        JadeGame<?, ?> slide = JadeGameFactory.create(new JadeLaunchConfig(JadeLaunchConfig.DEFAULT_MODULE,
                "lesson.transition.slide", new String[0], new HashMap<>(), 1));
        slide.setGameListener((done, result) -> covered[0] = true);
        // The slide is added as a transition on the game thread, with no game to follow it yet.
        GameManager.getInstance().post(() -> GameManager.getInstance().addTransition(slide, null));
        // As a lesson step: the slide lets the lesson go on at once, the game before held
        host.waitFor("the slide to let the lesson go on", () -> covered[0]);
        // Once the slide has let the lesson go on, the game before must hold still under it.
        assertFalse("the game before takes no touches", before.getWorld().isTouchEnabled());

        // The next game opens beneath; once it runs, the slide goes from the game before to it
        JadeGame<?, ?> next = JadeGameFactory.create(new JadeLaunchConfig(JadeLaunchConfig.DEFAULT_MODULE,
                "word.select.robot", new String[]{"giraffe", "bear", "monkey"}, new HashMap<>(), 1));
        GameManager.getInstance().post(() -> TestManager.getInstance().launchWithArguments(false, false, next,
                next.getWords(), next.getParameters()));
        boolean[] slid = new boolean[1];
        boolean[] heldWhileSliding = new boolean[1];
        host.waitFor("the slide to the next game and its close", () -> {
            // On each poll where the slide is moving, the next game's touch state is recorded, so
            // the last such poll decides whether it was held while sliding.
            if (((TransitionGame<?, ?>) slide).isTransitioning()) {
                slid[0] = true;
                heldWhileSliding[0] = !next.getWorld().isTouchEnabled();
            }
            // The wait needs both a seen slide and the slide gone from the game stack, which shows
            // the transition closed after it ran.
            return slid[0] && !GameManager.getInstance().getGameStack().contains(slide);
        });
        assertTrue("the next game takes no touches while it slides in", heldWhileSliding[0]);
        // After the slide, touches come back to the next game, which is now the current one.
        assertTrue(next.getWorld().isTouchEnabled());
        assertEquals(next, ProgramHost.current());
    }
}

/*
 * The homework scene (ai.scene.homework), launched by its type through the program with the
 * arguments the lesson data gives it: the blackboard slides down onto the screen with the
 * lesson's homework, the scene plays its step script and slides out, and the module is done.
 */
package com.obmebex.ai.english.game.ai.scene;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.test.TestManager;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.ai.english.game.ai.scene.homework.AiSceneHomeworkWorld;
import com.obmebex.ai.english.scene.base.script.StepScriptManager;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class AiSceneHomeworkTest {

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
    public void homeworkSlidesTheBlackboardInPlaysItsStepsAndIsDone() throws Exception {
        boolean[] finished = new boolean[1];
        // What the scene showed while it played: the blackboard off the screen and on it
        boolean[] seen = new boolean[2];
        // Launched as the test menu does, watched from the first frame: the scene is short
        GameActionInfo action = ProgramHost.actionFromData("ai.scene.homework");
        assertNotNull("the lessons queue the homework", action);
        String[] arguments = action.gameArguments;
        assertTrue("the lesson's question", arguments.length == 3 && arguments[2].equals(AiSceneHomeworkWorld.QUESTION));
        assertTrue("the question has its step script",
                StepScriptManager.getInstance().getSteps("xp_5_b1", "no_riddle_guide", arguments[0],
                        Integer.parseInt(arguments[1])).length > 0);
        JadeGame<?, ?>[] made = new JadeGame<?, ?>[1];
        GameManager.getInstance().post(() -> {
            made[0] = JadeGameFactory.create(new JadeLaunchConfig(JadeLaunchConfig.DEFAULT_MODULE, "ai.scene.homework",
                    arguments, new HashMap<>(), 1));
            made[0].setGameListener((done, result) -> finished[0] = true);
            TestManager.getInstance().launchWithArguments(false, false, made[0], made[0].getWords(), made[0].getParameters());
        });
        long end = System.currentTimeMillis() + 60000;
        while (!finished[0]) {
            assertTrue("the homework module to be done in time", System.currentTimeMillis() < end);
            host.runFor(0.05f);
            JadeGame<?, ?> game = made[0];
            if (game == null || game.getWorld() == null || finished[0]) {
                continue;
            }
            assertEquals("ai.scene.homework", game.getAssetType());
            Entity blackboard = game.getWorld().findEntity("blackboard");
            Entity homework = game.getWorld().findEntity("homework_spine");
            if (blackboard != null && homework != null) {
                float height = game.getWorld().getHeight();
                boolean onScreen = blackboard.getY() >= 0 && blackboard.getY() < height;
                // On the screen after it was above it: it slid in
                if (!onScreen) {
                    seen[0] = true;
                } else if (seen[0]) {
                    seen[1] = true;
                    assertEquals("the homework rides on the blackboard", blackboard.getY(), homework.getY(), 1f);
                }
            }
        }
        host.waitFor("the program to go back", () -> ProgramHost.current() != made[0]);
        assertTrue("the blackboard came down onto the screen from above it", seen[1]);
    }
}

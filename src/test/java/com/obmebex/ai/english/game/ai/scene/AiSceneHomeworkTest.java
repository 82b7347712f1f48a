/*
 * The homework scene (ai.scene.homework), launched from its card in the test menu as a user does,
 * with the arguments the lesson data gives it: the blackboard slides down onto the screen with the
 * lesson's homework, the scene plays its step script (it takes no input) and slides out, and the
 * argument screen is back.
 */
package com.obmebex.ai.english.game.ai.scene;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.ai.english.game.ai.scene.homework.AiSceneHomeworkGame;
import com.obmebex.ai.english.game.ai.scene.homework.AiSceneHomeworkWorld;
import com.obmebex.ai.english.scene.base.script.StepScriptManager;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class AiSceneHomeworkTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void homeworkSlidesTheBlackboardInPlaysItsStepsAndIsDone() throws Exception {
        GameActionInfo action = ProgramHost.actionFromData("ai.scene.homework");
        assertNotNull("the lessons queue the homework", action);
        String[] arguments = action.gameArguments;
        assertTrue("the lesson's question", arguments.length == 3 && arguments[2].equals(AiSceneHomeworkWorld.QUESTION));
        assertTrue("the question has its step script",
                StepScriptManager.getInstance().getSteps("xp_5_b1", "no_riddle_guide", arguments[0],
                        Integer.parseInt(arguments[1])).length > 0);

        // The launch from the card waits until the scene shows; the blackboard comes down with the
        // homework, the scene plays its steps with no input, slides out, and the module is done.
        // Read at each frame (the scene plays in a moment: no clip to wait for): come down, the
        // blackboard and the homework stand on the screen, the homework on the board
        com.badlogic.gdx.math.Rectangle screen = new com.badlogic.gdx.math.Rectangle(0, 0, 1200, 800);
        boolean[] shown = {false, false};
        Runnable[] watch = {null};
        watch[0] = () -> {
            if (ProgramHost.current() instanceof AiSceneHomeworkGame && ProgramHost.current().getWorld() != null) {
                com.obmebex.gdx.entity.Entity board = ProgramHost.current().getWorld().findEntity("blackboard");
                com.obmebex.gdx.entity.Entity homework = ProgramHost.current().getWorld().findEntity("homework_spine");
                shown[0] |= board != null && homework != null && screen.contains(board.getBounds())
                        && board.getBounds().contains(homework.getBounds());
            }
            if (!shown[0] && !shown[1]) {
                com.badlogic.gdx.Gdx.app.postRunnable(watch[0]);
            }
        };
        com.badlogic.gdx.Gdx.app.postRunnable(watch[0]);
        host.launch("ai.scene.homework");
        host.waitFor("the end of the homework", () -> ProgramHost.current() == TestGameArgumentGame.getInstance());
        shown[1] = true;
        assertTrue("the blackboard with its homework stood on the screen", shown[0]);
    }
}

/*
 * The homework scene (ai.scene.homework), launched from its card in the test menu as a user does,
 * with the arguments the lesson data gives it: the blackboard slides down onto the screen with the
 * lesson's homework, the scene plays its step script (it takes no input) and slides out, and the
 * argument screen is back.
 */
package com.obmebex.ai.english.game.ai.scene;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.action.data.GameActionInfo;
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
        // homework, the scene plays its steps with no input, slides out, and the module is done
        host.launch("ai.scene.homework");
        host.waitFor("the end of the homework", () -> ProgramHost.current() == TestGameArgumentGame.getInstance());
    }
}

/*
 * The elevator sums game of math part one (math.calculate.elevator), launched by its type through
 * the program's own launch with the arguments of its lesson: the sum on the door is answered on
 * the keys; a wrong sum is not taken (the digits are cleared and the question stays), the right
 * one is taken and the door shows the next sum; the fifth ends the game.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathCalculateElevatorTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static String stageName(JadeWorld<?, ?> world) {
        return world.getCurrentStage() == null ? "" : world.getCurrentStage().getClass().getSimpleName();
    }

    /** The key of the panel with the given text. */
    private static Entity key(JadeWorld<?, ?> world, String text) {
        for (Entity button : (List<Entity>) field(world, "inputButtons")) {
            if (text.equals(field(button, "key"))) {
                return button;
            }
        }
        throw new AssertionError("no key " + text);
    }

    /** What the panel shows as typed. */
    private static String typed(JadeWorld<?, ?> world) {
        Object panel = field(world, "inputPanel");
        try {
            Method input = panel.getClass().getMethod("getInputNumber");
            input.setAccessible(true);
            return (String) input.invoke(panel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void elevatorTakesTheRightSumOnTheKeysAndNotAWrongOne() throws Exception {
        JadeGame<?, ?> game = host.launch("math.calculate.elevator");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the first question", () -> "AnswerCheckTask".equals(stageName(world)) && key(world, "ok").isEnabled());
        GameStage check = world.getCurrentStage();
        String first = field(world, "currentPattern");
        int answer = field(world, "answer");
        assertEquals(first.charAt(1) == '+' ? (first.charAt(0) - '0') + (first.charAt(2) - '0')
                : (first.charAt(0) - '0') - (first.charAt(2) - '0'), answer);

        // A wrong sum: the digits are cleared and the question stays
        String wrong = String.valueOf(answer % 9 + 1);
        host.tap(key(world, wrong));
        host.waitFor("the wrong sum typed", () -> wrong.equals(typed(world)));
        host.waitFor("the key back", () -> key(world, "ok").isEnabled());
        host.tap(key(world, "ok"));
        host.waitFor("the digits cleared", () -> "".equals(typed(world)));
        assertSame(check, world.getCurrentStage());

        // The right sum is taken: the door shows the next sum; the fifth ends the game
        GameStage last = check;
        for (int question = 0; question < 5; question++) {
            String sum = String.valueOf((int) field(world, "answer"));
            for (char digit : sum.toCharArray()) {
                String typedBefore = typed(world);
                host.waitFor("the keys back", () -> key(world, String.valueOf(digit)).isEnabled() && key(world, "ok").isEnabled());
                host.tap(key(world, String.valueOf(digit)));
                host.waitFor("the digit typed", () -> (typedBefore + digit).equals(typed(world)));
            }
            host.waitFor("the key back", () -> key(world, "ok").isEnabled());
            host.tap(key(world, "ok"));
            if (question == 4) {
                break;
            }
            GameStage before = last;
            host.waitFor("the next question", () -> "AnswerCheckTask".equals(stageName(world)) && world.getCurrentStage() != before);
            last = world.getCurrentStage();
            if (question == 0) {
                assertNotEquals("the door shows the next sum", first, field(world, "currentPattern"));
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }
}

/*
 * The math.puzzle.match game launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: its world builds, and in the drag step a wrong tile
 * dropped in the groove is not taken while the right one is, and the round goes on to the next
 * question.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeRound;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.stage;
import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathPuzzleMatchTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** The round a stage of it belongs to (the stage's enclosing instance). */
    private static Object roundOf(GameStage stage) throws ReflectiveOperationException {
        for (Field field : stage.getClass().getDeclaredFields()) {
            if (JadeRound.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return field.get(stage);
            }
        }
        throw new NoSuchFieldException("the round of " + stage);
    }

    @Test
    public void puzzleMatchTakesOnlyTheTileOfEachQuestion() throws Exception {
        JadeGame<?, ?> game = host.launch("math.puzzle.match");
        JadeWorld<?, ?> world = ProgramHost.world();
        assertEquals("math.puzzle.match", game.getAssetType());
        Entity groove = ProgramHost.find("groove");
        GameStage last = null;
        // One word: three questions, each a tile to drag into the groove
        for (int question = 0; question < 3; question++) {
            GameStage before = last;
            host.waitFor("the drag step", () -> stage().equals("DragStep") && world.getCurrentStage() != before);
            GameStage drag = world.getCurrentStage();
            last = drag;
            Object round = roundOf(drag);
            Entity answer = field(round, "answerEntity");
            List<Entity> choices = field(round, "choiceList");
            if (question == 0) {
                // A tile that is not the question's goes back to its place; the step waits on
                Entity wrong = choices.get(0) != answer ? choices.get(0) : choices.get(1);
                float wrongX = wrong.getX();
                host.drag(wrong, groove);
                host.waitFor("the wrong tile back in its place", () -> Math.abs(wrong.getX() - wrongX) < 1);
                assertSame(drag, world.getCurrentStage());
            }
            // The question's tile is taken: it moves onto the answer place
            host.drag(answer, groove);
            host.waitFor("the tile taken", () -> world.getCurrentStage() != drag);
        }
        MathPlay.waitForArgumentScreen(host, game);
    }
}

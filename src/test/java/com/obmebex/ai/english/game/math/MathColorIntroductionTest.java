/*
 * The colour introduction game of math part one (math.color.introduction), launched by its type
 * through the program's own launch with the arguments of its lesson: once the colour is taught,
 * the five things of the colour are tapped in order; one tapped out of order is not taken, the
 * next one in order is, and the game goes on to the one after it.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.drag.ValueTask;
import com.obmebex.ai.english.framework.element.common.entity.BaseClickableSpineEntity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathColorIntroductionTest {

    // The world's entity states: a thing still to tap, and one taken
    private static final int ACTIVE = 2;
    private static final int TAKEN = 1;

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static boolean inStep(JadeWorld<?, ?> world, String step) {
        GameStage stage = world.getCurrentStage();
        return stage instanceof ValueTask && step.equals(((ValueTask) stage).getValue());
    }

    @Test
    public void theThingsOfTheColourAreTakenOnlyInOrder() throws Exception {
        host.launch("math.color.introduction");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the things of the colour to tap", () -> inStep(world, "stage_step2"));
        EntityList<BaseClickableSpineEntity> things = field(world, "colorObjects");
        assertEquals(5, things.size());

        // The second thing first: not taken, the first is still the one to tap
        host.tap(things.get(1));
        host.runFor(1f);
        assertEquals(ACTIVE, things.get(1).getState());
        assertEquals(ACTIVE, things.get(0).getState());

        // The first one is taken, and the game goes on to the second, still in the same step
        host.tap(things.get(0));
        host.waitFor("the first thing taken", () -> things.get(0).getState() == TAKEN);
        assertEquals(ACTIVE, things.get(1).getState());
        assertEquals(true, inStep(world, "stage_step2"));
        host.waitFor("the second thing to tap", () -> things.get(1).isEnabled());
    }
}

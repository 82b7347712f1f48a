/*
 * The pattern games, each launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: its world builds, and one play step does what the
 * game's rules say (the right answer is taken and the game goes on; a wrong one is not taken).
 */
package com.obmebex.ai.english.game.pattern;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.pattern.color.christmas.PatternColorChristmasWorld;
import com.obmebex.ai.english.game.pattern.color.christmas.entity.PatternColorChristmasEntity;
import com.obmebex.ai.english.game.pattern.number.lion.PatternNumberLionWorld;
import com.obmebex.ai.english.game.pattern.number.lion.entity.PatternNumberLionEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class PatternGamesTest {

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
    public void lionTakesTheGongTheNextSlotAsksFor() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.number.lion");
        assertEquals("pattern.number.lion", game.getAssetType());
        PatternNumberLionWorld world = ProgramHost.world();
        host.waitFor("the gongs to take taps", () -> world.gongEntities[2].isEnabled());

        int asked = world.numberSequence.get(0) - 1;
        PatternNumberLionEntity wrong = world.gongEntities[(asked + 1) % PatternNumberLionWorld.GONGS];
        host.tap(wrong);
        assertEquals("a gong the slot does not ask for is not taken", 0, world.currentIndex);

        host.tap(world.gongEntities[asked]);
        assertEquals(1, world.currentIndex);
    }

    @Test
    public void christmasTakesTheBallOfTheGapsTypeOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.color.christmas");
        assertEquals("pattern.color.christmas", game.getAssetType());
        PatternColorChristmasWorld world = ProgramHost.world();
        host.waitFor("the first balls to show", () -> world.animalEntities[0].isVisible());

        SpriteEntity gap = world.slotSprites[world.slotIndices[0]];
        boolean firstStackFits = world.animalEntities[0].isMatchingType(0);
        PatternColorChristmasEntity right = world.animalEntities[firstStackFits ? 0 : 5];
        PatternColorChristmasEntity wrong = world.animalEntities[firstStackFits ? 5 : 0];

        host.drag(wrong, gap);
        host.runFor(0.5f);
        assertEquals("a ball of the other type is not taken", 0, world.correctCount);
        assertEquals(world.idleState, gap.getState());

        host.drag(right, gap);
        host.waitFor("the ball to be taken", () -> world.correctCount == 1);
        assertEquals(world.matchedState, gap.getState());
    }
}

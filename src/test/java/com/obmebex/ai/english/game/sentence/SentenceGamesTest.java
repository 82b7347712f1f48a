/*
 * The sentence building game, launched by type through the program's own launch with the
 * arguments of its lesson in the data: the world builds the first sentence's targets and blocks,
 * a block dropped on another word's target goes back, and one dropped on its own word stays there;
 * every sentence built, the game ends.
 */
package com.obmebex.ai.english.game.sentence;

import android.Manifest;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class SentenceGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void matchBlockTakesABlockOnItsOwnWordOnly() throws Exception {
        // The learner has let the app use the microphone (each sentence is to be said)
        Shadows.shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        JadeGame<?, ?> game = host.launch("sentence.match.block");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<SpriteEntity> targets = ProgramHost.field(world, "wordSprites");
        List<SpriteEntity> blocks = ProgramHost.field(world, "blockSprites");
        // "I see a wolf.": a target and a block per word, in the sentence's order
        // The blocks take drags once the drag step has begun (after the scatter, in game time)
        BooleanSupplier dragStep = () -> {
            GameStage stage = world.getCurrentStage();
            return stage != null && stage.getClass().getSimpleName().equals("DragCheckStep");
        };
        host.waitFor("the first sentence's blocks to scatter and take drags", () -> blocks.size() == 4
                && blocks.stream().allMatch(b -> b.isVisible() && b.isEnabled()) && dragStep.getAsBoolean());
        assertEquals("wolf", targets.get(3).getName());
        SpriteEntity wolf = blocks.get(3);

        host.drag(wolf, targets.get(1));
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertNull("a block is not taken by another word", targets.get(1).getUserData((Object) "ENTITY"));
        assertNull(wolf.getUserData((Object) "FRAME"));

        host.drag(wolf, targets.get(3));
        host.waitFor("the block on its word", () -> targets.get(3).getUserData((Object) "ENTITY") == wolf);
        assertSame(wolf, targets.get(3).getUserData((Object) "ENTITY"));
        assertSame(targets.get(3), wolf.getUserData((Object) "FRAME"));
        Entity placed = (Entity) targets.get(3).getUserData((Object) "ENTITY");
        assertEquals(targets.get(3).getCenterX(), placed.getCenterX(), 1f);

        // every block on its own word, sentence after sentence: the sentence is asked for (with no
        // recognizer to hear it the round goes on all the same), and after the last the game ends
        for (int round = 0; round < 10 && ProgramHost.current() == game; round++) {
            host.waitFor("a sentence's blocks", () -> ProgramHost.current() != game || !blocks.isEmpty()
                    && blocks.stream().anyMatch(b -> b.isVisible() && b.isEnabled()) && dragStep.getAsBoolean());
            for (int i = 0; i < blocks.size() && ProgramHost.current() == game; i++) {
                SpriteEntity block = blocks.get(i);
                if (block.getUserData((Object) "FRAME") == null) {
                    host.drag(block, targets.get(i));
                    host.waitFor("the block on its word", () -> block.getUserData((Object) "FRAME") != null);
                }
            }
            host.waitFor("the next sentence", () -> ProgramHost.current() != game
                    || blocks.stream().noneMatch(b -> b.getUserData((Object) "FRAME") != null));
        }
        OtherGames.waitForArgumentScreen(host, game);
    }
}

/*
 * The shape places game, launched by type through the program's own launch with the arguments of
 * its lesson in the data: a tap turns a card to the next shape, a card is matched only while it
 * shows the shape of its place, and once all are matched the game finishes.
 */
package com.obmebex.ai.english.game.position;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.position.location.shape.entity.PositionLocationShapeEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class PositionGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void locationShapeMatchesACardOnlyOnTheShapeOfItsPlace() throws Exception {
        JadeGame<?, ?> game = host.launch("position.location.shape");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<PositionLocationShapeEntity> cards = ProgramHost.field(world, "cards");
        List<String> answers = ProgramHost.field(world, "answerShapes");
        List<String> shapes = Arrays.asList((String[]) ProgramHost.field(world, "shapeNames"));
        host.waitFor("the cards to take taps", () -> !cards.isEmpty() && cards.get(0).isEnabled());

        for (PositionLocationShapeEntity card : cards) {
            int wanted = shapes.indexOf(answers.get(card.getId() + 1));
            // The first tap shows the first shape; each further tap the next one
            for (int taps = 0; taps <= wanted; taps++) {
                // A tap while the card turns is not taken: the next tap waits for the turn's end
                int shape = taps;
                host.tap(card);
                host.waitFor("the card turned to shape " + shape, () -> (int) ProgramHost.field(card, "mCurrentState") == shape
                        && card.getAnimationState().getCurrent(0).isComplete());
                if (taps < wanted) {
                    assertFalse("a card showing another shape is not matched", card.isMatch());
                }
            }
            host.waitFor("the card matched", card::isMatch);
        }
        assertEquals(3, cards.size());
        OtherGames.waitForArgumentScreen(host, game);
    }
}

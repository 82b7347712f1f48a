/*
 * The quiz scene (ai.scene.quiz), launched by its type through the program with the arguments the
 * lesson data gives it: each preset word is asked to be said (there is no recognizer here, so
 * nothing is heard and the quiz goes on), then the learner picks the card of the asked word among
 * four; a wrong card is not taken, the right one is and the quiz goes on to its end.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.interactive.Interactive;
import com.obmebex.ai.english.framework.interactive.InteractiveManager;
import com.obmebex.ai.english.game.ai.scene.quiz.entity.SelectEntity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class AiSceneQuizTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static List<SelectEntity> cards(InteractiveManager turn) {
        List<SelectEntity> cards = new ArrayList<>();
        for (Interactive interactive : new ArrayList<>(turn.getInteractives())) {
            cards.add((SelectEntity) interactive);
        }
        return cards;
    }

    @Test
    public void wrongCardIsNotTakenTheAskedWordsCardIsAndTheQuizGoesOn() throws Exception {
        JadeGame<?, ?> game = host.launch("ai.scene.quiz");
        assertEquals("ai.scene.quiz", game.getAssetType());
        AiSceneQuizWorld world = ProgramHost.world();
        String[] arguments = game.getArgs();
        assertTrue("the lesson gives the category and the preset words", arguments.length >= 4);

        // There is no recognizer here: each speaking round hears nothing, and the quiz goes on
        // as after any answer; the first select round's cards come
        InteractiveManager turn = world.getInteractionManager();
        host.waitFor("the cards of the first select round", () -> turn.isRunning() && turn.isActive()
                && turn.getInteractives().size() == AiSceneQuizWorld.NUM_CHOICES);
        List<SelectEntity> cards = cards(turn);
        SelectEntity right = null;
        SelectEntity wrong = null;
        for (SelectEntity card : cards) {
            if (card.isCorrect()) {
                assertNull("one card holds the answer", right);
                right = card;
            } else {
                wrong = card;
            }
        }
        assertNotNull("a card holds the asked word", right);
        assertEquals(world.currentWord, right.getName());
        assertNotNull(wrong);

        // A wrong card, tapped until the card reacts (the input opens once the question is asked)
        SelectEntity tappedWrong = wrong;
        for (int i = 0; i < 40 && !world.isBusy(); i++) {
            host.tap(tappedWrong);
        }
        assertTrue("the wrong card reacted to the tap", world.isBusy());
        assertNull("the wrong card is not taken", turn.getAnswered());
        assertTrue("the round waits for the answer", turn.isRunning());

        // The asked word's card is taken and the quiz goes on to its next step
        SelectEntity tappedRight = right;
        for (int i = 0; i < 40 && turn.getAnswered() == null; i++) {
            host.tap(tappedRight);
        }
        assertTrue("the right card is taken", turn.getAnswered() == tappedRight);
        host.waitFor("the stamp on the right card", () -> !world.isBusy());
        // The quiz asks at least three words: the next round brings four new cards; the asked
        // word's card of each round is taken, and after the last round the quiz ends
        SelectEntity[] last = {tappedRight};
        for (int round = 2; ; round++) {
            host.waitFor("the cards of the next select round or the end", () -> ProgramHost.current() != game
                    || turn.isRunning() && turn.getInteractives().size() == AiSceneQuizWorld.NUM_CHOICES
                    && !turn.getInteractives().contains(last[0]));
            if (ProgramHost.current() != game) {
                break;
            }
            assertTrue("a round of each asked word", round <= 4);
            for (SelectEntity card : cards(turn)) {
                if (card.isCorrect()) {
                    last[0] = card;
                }
            }
            for (int i = 0; i < 40 && turn.getAnswered() != last[0]; i++) {
                host.tap(last[0]);
            }
            assertTrue("the right card is taken", turn.getAnswered() == last[0]);
        }
        host.waitForEnd(game);
    }
}

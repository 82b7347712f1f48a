/*
 * The animal guessing game (word.guess.animal) and the antonym jigsaw (word.jigsaw.antonym), each
 * launched by its type through the program's own launch with the arguments its lesson gives it:
 * a card or piece put where another word belongs is sent back, its own word's is taken, and once
 * every place holds its word the game ends.
 */
package com.obmebex.ai.english.game.word.guess;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.word.guess.animal.WordGuessAnimalWorld;
import com.obmebex.ai.english.game.word.guess.animal.entity.WordGuessAnimalEntity;
import com.obmebex.ai.english.game.word.guess.animal.entity.WordGuessAnimalGrooveEntity;
import com.obmebex.ai.english.game.word.jigsaw.antonym.WordJigsawAntonymWorld;
import com.obmebex.ai.english.game.word.jigsaw.antonym.entity.WordJigsawAntonymEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class WordGuessAnimalJigsawAntonymTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static <T> List<T> entitiesOf(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity entity : ProgramHost.world().getEntities()) {
            if (type.isInstance(entity)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    private static WordGuessAnimalEntity card(String word) {
        for (WordGuessAnimalEntity card : entitiesOf(WordGuessAnimalEntity.class)) {
            if (card.getAnimalName().equals(word)) {
                return card;
            }
        }
        throw new AssertionError("no card " + word);
    }

    /** Drags a card onto a window, again while a moving thing took the touch. */
    private void put(WordGuessAnimalEntity card, WordGuessAnimalGrooveEntity groove) throws InterruptedException {
        for (int tries = 0; tries < 4 && !groove.isSettle(); tries++) {
            host.waitFor("the card at rest", () -> card.isEnabled());
            host.dragAt(card.getCenterX(), card.getCenterY(), groove.getCenterX(), groove.getCenterY());
        }
        assertTrue("the card went into the window", groove.isSettle());
    }

    @Test
    public void guessAnimalSendsAnotherWordsCardBackAndTakesEachWindowsOwnUntilTheEnd() throws Exception {
        JadeGame<?, ?> game = host.launch("word.guess.animal");
        assertEquals("word.guess.animal", game.getAssetType());
        WordGuessAnimalWorld world = ProgramHost.world();
        WordGuessAnimalGrooveEntity first = world.grooveEntities[0];
        assertEquals(3, world.grooveEntities.length);

        // Another word's card put into the first window goes back; the window stays open
        WordGuessAnimalEntity wrong = card(world.grooveEntities[1].getAnswer());
        float homeX = wrong.getX();
        put(wrong, first);
        host.waitFor("the wrong card back at its place", () -> !first.isSettle() && wrong.isEnabled()
                && Math.abs(wrong.getX() - homeX) < 1);
        assertTrue(first.getDoorEntity().isEnabled());
        assertFalse(world.isRoundComplete());

        // Each window's own card is taken; the last one ends the game
        for (WordGuessAnimalGrooveEntity groove : world.grooveEntities) {
            put(card(groove.getAnswer()), groove);
            host.waitFor("the answer taken", () -> !groove.getDoorEntity().isEnabled());
        }
        assertTrue(world.isRoundComplete());
        host.waitForEnd(game);
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }

    private static WordJigsawAntonymEntity piece(String word) {
        for (WordJigsawAntonymEntity piece : entitiesOf(WordJigsawAntonymEntity.class)) {
            if (piece.getName().equals(word)) {
                return piece;
            }
        }
        throw new AssertionError("no piece " + word);
    }

    /** Drags a piece onto a slot, again while a moving thing took the touch. */
    private void put(WordJigsawAntonymEntity piece, Entity slot) throws InterruptedException {
        for (int tries = 0; tries < 4 && slot.getViewState() != 2; tries++) {
            host.waitFor("the piece at rest", piece::isEnabled);
            host.dragAt(piece.getCenterX(), piece.getCenterY(), slot.getCenterX(), slot.getCenterY());
        }
        assertEquals("the piece went into the slot", 2, slot.getViewState());
    }

    @Test
    public void antonymJigsawSendsWrongPiecesBackOnceTheBoardIsFullAndEndsWhenEverySlotHoldsItsWord() throws Exception {
        JadeGame<?, ?> game = host.launch("word.jigsaw.antonym");
        assertEquals("word.jigsaw.antonym", game.getAssetType());
        WordJigsawAntonymWorld world = ProgramHost.world();
        String[] words = world.cardNames;
        Entity[] slots = world.grooveEntities;
        assertEquals(4, slots.length);

        // The first two pieces swapped, the others right: the full board sends the two back
        put(piece(words[1]), slots[0]);
        put(piece(words[0]), slots[1]);
        assertFalse(piece(words[0]).isRight());
        put(piece(words[2]), slots[2]);
        put(piece(words[3]), slots[3]);
        host.waitFor("the wrong pieces sent back", () -> slots[0].getViewState() == 1 && slots[1].getViewState() == 1
                && piece(words[0]).isEnabled() && piece(words[1]).isEnabled());
        assertEquals(2, slots[2].getViewState());
        assertEquals(2, slots[3].getViewState());
        assertFalse(world.isCompleted());

        // Each piece in its own slot: the board is done and the game ends
        put(piece(words[0]), slots[0]);
        put(piece(words[1]), slots[1]);
        assertTrue(world.isCompleted());
        host.waitForEnd(game);
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }
}

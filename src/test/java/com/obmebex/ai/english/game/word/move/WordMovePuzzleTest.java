/*
 * The move puzzle (word.move.puzzle), launched from its card in the test menu as a user does, with
 * the word its lesson gives it: a card of another word is not taken, the target word's card brings
 * the missing piece, pieces dragged onto the place of their own id swap into it, and once the
 * picture is whole its word is listened for and the game ends.
 */
package com.obmebex.ai.english.game.word.move;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.word.move.puzzle.WordMovePuzzleConstants;
import com.obmebex.ai.english.game.word.move.puzzle.WordMovePuzzleWorld;
import com.obmebex.ai.english.game.word.move.puzzle.entity.WordMovePuzzleCard;
import com.obmebex.ai.english.game.word.move.puzzle.entity.WordMovePuzzleEntity;
import com.obmebex.ai.english.game.word.move.puzzle.entity.WordMovePuzzleSlot;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class WordMovePuzzleTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static boolean settled(WordMovePuzzleWorld world) {
        for (WordMovePuzzleEntity piece : world.puzzleBoard.entities) {
            WordMovePuzzleSlot slot = world.getSlot(piece.getCurrentSlot());
            if (piece.getVisibility() == 0
                    && (Math.abs(piece.getX() - slot.position.x) > 1 || Math.abs(piece.getY() - slot.position.y) > 1)) {
                return false;
            }
        }
        return world.selectedEntity == null;
    }

    @Test
    public void movePuzzleTakesTheTargetCardThenSwapsPiecesUntilThePictureIsWhole() throws Exception {
        JadeGame<?, ?> game = host.launch("word.move.puzzle");
        assertEquals("word.move.puzzle", game.getAssetType());
        WordMovePuzzleWorld world = ProgramHost.world();
        host.waitFor("the cards in place", () -> {
            for (WordMovePuzzleCard card : world.cards) {
                if (!card.isEnabled() || card.getScaleX() < 0.99f) {
                    return false;
                }
            }
            return true;
        });

        // A card of another word is not taken: the cards stay open, no piece is brought
        WordMovePuzzleCard wrong = null;
        WordMovePuzzleCard right = null;
        for (WordMovePuzzleCard card : world.cards) {
            if (card.getName().equals(world.targetWord)) {
                right = card;
            } else if (wrong == null) {
                wrong = card;
            }
        }
        host.tap(wrong);
        host.waitFor("the pieces to take taps again", right::isEnabled);
        assertEquals(WordMovePuzzleConstants.STATE_NONE, world.roundState);

        // The target word's card brings the missing piece into the empty place
        host.tap(right);
        host.waitFor("the puzzle stage", () -> world.roundState == WordMovePuzzleConstants.STATE_ONE);
        assertEquals(1, world.phase);
        assertEquals(null, world.puzzleBoard.getEmptySlot());
        assertTrue(world.puzzleBoard.countMisplaced() > 0);

        // A piece dragged onto the place of its own id swaps into it, until every piece is home
        for (int moves = 0; world.roundState == WordMovePuzzleConstants.STATE_ONE && moves < 12; moves++) {
            host.waitFor("the pieces to rest", () -> settled(world));
            WordMovePuzzleEntity piece = null;
            for (WordMovePuzzleEntity candidate : world.puzzleBoard.entities) {
                if (candidate.getCurrentSlot() != candidate.getId()) {
                    piece = candidate;
                    break;
                }
            }
            WordMovePuzzleSlot home = world.getSlot(piece.getId());
            int misplaced = world.puzzleBoard.countMisplaced();
            host.dragAt(piece.getCenterX(), piece.getCenterY(),
                    home.position.x + piece.getWidth() / 2, home.position.y + piece.getHeight() / 2);
            WordMovePuzzleEntity moved = piece;
            host.waitFor("the piece in its own place", () -> moved.getCurrentSlot() == moved.getId());
            assertTrue(world.puzzleBoard.countMisplaced() < misplaced || world.roundState != WordMovePuzzleConstants.STATE_ONE);
        }
        assertNotEquals(WordMovePuzzleConstants.STATE_ONE, world.roundState);
        assertTrue(world.puzzleBoard.isComplete());

        // The whole picture shows and its word is listened for: the learner allows the microphone
        // (there is no recognizer here: nothing is heard, and the game goes on as after any answer)
        host.allowMicrophone();
        host.waitForEnd(game);
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }
}

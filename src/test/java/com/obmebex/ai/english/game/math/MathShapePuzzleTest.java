/*
 * The math.shape.puzzle game launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: a wrong card is not taken and the right one is, then
 * in the part's question a wrong piece stays out and the right piece dropped on its place is
 * taken, and the question is solved; the rounds' cards and questions after it are played to the
 * game's end.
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

import static com.obmebex.ai.english.android.ProgramHost.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathShapePuzzleTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void shapePuzzleTakesTheRightCardThenTheRightPieceOnItsPlace() throws Exception {
        JadeGame<?, ?> game = host.launch("math.shape.puzzle");
        JadeWorld<?, ?> world = ProgramHost.world();
        assertEquals("math.shape.puzzle", game.getAssetType());

        // The cards: a wrong one is not taken, the right one is
        host.waitFor("the choice of the card", () -> stage().equals("AnswerDropListener"));
        GameStage cards = world.getCurrentStage();
        Entity right = ProgramHost.find("answer_1");
        Entity wrong = ProgramHost.find("wrong_1");
        host.waitFor("the cards shown", () -> right.isVisible() && wrong.isVisible() && right.getScaleX() > 0.9f);
        host.tap(wrong);
        host.waitFor("the wrong card back", wrong::isEnabled);
        assertSame(cards, world.getCurrentStage());
        host.tap(right);
        host.waitFor("the question of the first part", () -> stage().equals("PieceDropListener"));

        // The pieces: the wrong one dropped on the place goes back, the right one is taken
        GameStage pieces = world.getCurrentStage();
        Entity place = ProgramHost.find("circle_puzzle_right_target_position_1");
        Entity piece = ProgramHost.find("circle_puzzle_right_1");
        Entity other = ProgramHost.find("circle_puzzle_wrong_1");
        host.waitFor("the pieces in place", () -> piece.isVisible() && piece.isEnabled() && other.isEnabled());
        // They slid in with the paper onto their table places (piece_right at 350c, 620c)
        assertEquals("the right piece on its table place", "350,620", Math.round(piece.getCenterX()) + "," + Math.round(piece.getCenterY()));
        // and the paper slid back in under them, onto its table place (600c, 300c: 220,140)
        Entity paper = ProgramHost.find("paper");
        assertEquals("the paper on its table place", "220,140", Math.round(paper.getX()) + "," + Math.round(paper.getY()));
        float otherX = other.getX();
        host.dragAt(other.getCenterX(), other.getCenterY(), place.getX(), place.getY());
        host.waitFor("the wrong piece back", () -> Math.abs(other.getX() - otherX) < 1);
        assertSame(pieces, world.getCurrentStage());
        host.dragAt(piece.getCenterX(), piece.getCenterY(), place.getX(), place.getY());

        // On to the end: each round's right cards, then each question's right pieces on their places
        GameStage last = pieces;
        while (true) {
            GameStage before = last;
            host.waitFor("the next cards, question or the end", () -> ProgramHost.current() != game
                    || world.getCurrentStage() != before && (stage().equals("AnswerDropListener") || stage().equals("PieceDropListener")));
            if (ProgramHost.current() != game) {
                break;
            }
            GameStage step = world.getCurrentStage();
            last = step;
            if (stage().equals("AnswerDropListener")) {
                for (Entity card : (java.util.List<Entity>) ProgramHost.field(step, "entities")) {
                    if (card.getName() == null || !card.getName().startsWith("answer_")) {
                        continue;
                    }
                    host.waitFor("the card shown", () -> card.isEnabled() && card.getScaleX() > 0.9f || world.getCurrentStage() != step);
                    host.tap(card);
                    host.waitFor("the card taken", () -> !card.isEnabled() || world.getCurrentStage() != step);
                }
            } else {
                for (Entity rightPiece : (java.util.List<Entity>) ProgramHost.field(step, "entities")) {
                    if (rightPiece.getName() == null || !rightPiece.getName().contains("_puzzle_right_")) {
                        continue;
                    }
                    Entity target = ProgramHost.find(rightPiece.getName().replace("_puzzle_right_", "_puzzle_right_target_position_"));
                    host.waitFor("the piece to drag", () -> rightPiece.isVisible() && rightPiece.isEnabled() || world.getCurrentStage() != step);
                    host.dragAt(rightPiece.getCenterX(), rightPiece.getCenterY(), target.getX(), target.getY());
                    host.waitFor("the piece taken", () -> !rightPiece.isEnabled() || world.getCurrentStage() != step);
                }
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }
}

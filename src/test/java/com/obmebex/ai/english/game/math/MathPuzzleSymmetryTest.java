/*
 * The math.puzzle.symmetry game launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: its world builds the scene's pieces, and in the
 * dragging stage a piece let go away from its place goes back, while the piece let go on its place
 * is taken (matched, its place claimed) and the stage waits for the other pieces; with them on
 * their places, each of the three pictures is marked symmetric or not, and the game ends.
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

import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.stage;
import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathPuzzleSymmetryTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** The piece rests where it waits, at its waiting size, and takes touches. */
    private static boolean resting(Entity piece, float x, float y) {
        float scale = field(piece, "originalScale");
        return piece.isVisible() && Math.abs(piece.getX() - x) < 1 && Math.abs(piece.getY() - y) < 1
                && Math.abs(piece.getScale() - scale) < 0.01f && ProgramHost.world().isEnabled();
    }

    @Test
    public void symmetryTakesAPieceOnlyOnItsPlaceAndWaitsForTheOthers() throws Exception {
        JadeGame<?, ?> game = host.launch("math.puzzle.symmetry");
        JadeWorld<?, ?> world = ProgramHost.world();
        assertEquals("math.puzzle.symmetry", game.getAssetType());
        host.waitFor("the dragging stage", () -> stage().equals("IntroSequence"));
        GameStage dragging = world.getCurrentStage();
        List<Entity> pieces = field(world, "pieces");
        assertEquals(3, pieces.size());
        Entity piece = pieces.get(0);
        Entity place = field(piece, "pieceTarget");
        float x = field(piece, "originalPosition") == null ? piece.getX() : ((com.badlogic.gdx.math.Vector2) field(piece, "originalPosition")).x;
        float y = ((com.badlogic.gdx.math.Vector2) field(piece, "originalPosition")).y;
        host.waitFor("the pieces shown", () -> resting(piece, x, y));

        // Let go far from every place: the piece goes back and its place stays free
        host.dragAt(piece.getCenterX(), piece.getCenterY(), world.getWorldWidth() * 0.1f, world.getWorldHeight() * 0.1f);
        host.waitFor("the piece back in its place", () -> resting(piece, x, y));
        assertFalse((Boolean) field(piece, "isMatched"));
        assertEquals(Integer.valueOf(0), place.getTag());

        // Let go on its place (again, should another thing have taken the touch): it is taken
        for (int i = 0; i < 5 && !(Boolean) field(piece, "isMatched"); i++) {
            if (resting(piece, x, y)) {
                host.dragAt(piece.getCenterX(), piece.getCenterY(), place.getCenterX(), place.getCenterY());
            }
            host.runFor(1f);
        }
        host.waitFor("the piece matched", () -> (Boolean) field(piece, "isMatched"));
        assertEquals(Integer.valueOf(1), place.getTag());
        assertTrue(Math.abs(piece.getCenterX() - place.getCenterX()) < 2);
        // The other pieces are still to place: the dragging stage goes on
        assertSame(dragging, world.getCurrentStage());
        // Dragged off again, the taken piece stays on its place
        host.dragAt(piece.getCenterX(), piece.getCenterY(), world.getWorldWidth() * 0.1f, world.getWorldHeight() * 0.1f);
        assertTrue("the taken piece stays on its place", Math.abs(piece.getCenterX() - place.getCenterX()) < 2);

        // The other two on their places end the picture
        for (Entity other : pieces.subList(1, pieces.size())) {
            Entity target = field(other, "pieceTarget");
            host.waitFor("the piece to drag", () -> other.isVisible() && other.isEnabled() && world.isEnabled());
            for (int i = 0; i < 5 && !(Boolean) field(other, "isMatched"); i++) {
                if (other.isEnabled()) {
                    host.dragAt(other.getCenterX(), other.getCenterY(), target.getCenterX(), target.getCenterY());
                }
                host.runFor(1f);
            }
            host.waitFor("the piece matched", () -> (Boolean) field(other, "isMatched"));
        }

        // Then three pictures, each marked as symmetric (right) or not (wrong), end the game
        host.waitFor("the pictures to mark", () -> stage().equals("Judge"));
        GameStage judge = world.getCurrentStage();
        for (int question = 0; question < 3; question++) {
            int index = question;
            host.waitFor("picture " + (question + 1) + " to mark", () -> (int) field(judge, "questionIndex") == index
                    && ((List<Entity>) field(judge, "marks")).stream().allMatch(Entity::isEnabled));
            host.runFor(1.5f);
            List<Entity> marks = field(judge, "marks");
            host.tap(marks.get("right".equals(field(judge, "currentAnswer")) ? 0 : 1));
            host.waitFor("the marks locked", () -> !marks.get(0).isEnabled());
            // the marked picture (not the next one) takes its sign and goes to its box (the last
            // one then goes on to the results)
            Entity marked = ((List<Entity>) field(judge, "actors")).get(index);
            Entity box = ((List<Entity>) field(judge, "boxes")).get(index);
            host.waitFor("picture " + (question + 1) + " in its box", () -> index == 2 || field(marked, "sign") != null
                    && Math.abs(marked.getCenterX() - box.getCenterX()) < 2 && Math.abs(marked.getCenterY() - box.getCenterY()) < 2);
        }
        // the results: each picture with its word, all on the screen (the last praise, a missing
        // clip, lasts a second: the results start once the last picture is in its box)
        com.badlogic.gdx.math.Rectangle screen = new com.badlogic.gdx.math.Rectangle(0, 0, 1200, 800);
        List<Entity> actors = field(judge, "actors");
        engine.framework.base.function.Predicate<Entity> word = e -> e instanceof com.obmebex.gdx.text.TextEntity
                && ((com.obmebex.gdx.text.TextEntity) e).getText().matches("a?symmetric") && e.getAlpha() > 0.99f;
        host.waitFor("the results", () -> world.findEntities(word).size() == 3 || ProgramHost.current() != game);
        List<Entity> shown = new java.util.ArrayList<>(world.findEntities(word));
        shown.addAll(actors);
        assertEquals("the results off the screen", "[]", shown.stream().filter(e -> !screen.contains(e.getBounds()))
                .map(e -> e.getName() + " " + e.getBounds()).collect(java.util.stream.Collectors.toList()).toString());
        MathPlay.waitForArgumentScreen(host, game);
    }
}

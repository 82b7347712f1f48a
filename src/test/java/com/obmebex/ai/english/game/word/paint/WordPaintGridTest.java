/*
 * The paint grid (word.paint.grid), launched by its type through the program's own launch with
 * the arguments its lesson gives it: a paper of another picture is not taken, the word's paper
 * brings the grid; once every cell of the picture is painted, a cell of the wrong colour is
 * cleared for another try, and the picture painted right ends the game.
 */
package com.obmebex.ai.english.game.word.paint;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.word.paint.grid.WordPaintGridWorld;
import com.obmebex.ai.english.game.word.paint.grid.entity.WordPaintGridEntity;
import com.obmebex.ai.english.game.word.paint.grid.entity.WordPaintGridPaper;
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
public class WordPaintGridTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** Chooses the pencil of the colour (the eraser is colour 1) and taps the cell with it. */
    private void paint(WordPaintGridWorld world, WordPaintGridEntity cell, int color) throws InterruptedException {
        if (world.selectedPencil != world.pencils[color - 1]) {
            host.tap(world.pencils[color - 1]);
            host.waitFor("the pencil of colour " + color, () -> world.selectedPencil == world.pencils[color - 1]);
        }
        host.tap(cell);
    }

    @Test
    public void paintGridTakesTheWordsPaperThenClearsWrongCellsUntilThePictureIsRight() throws Exception {
        JadeGame<?, ?> game = host.launch("word.paint.grid");
        assertEquals("word.paint.grid", game.getAssetType());
        WordPaintGridWorld world = ProgramHost.world();
        host.waitFor("the papers", world::allPapersEnabled);

        // A paper of another picture is not taken: it stays, the grid does not come
        WordPaintGridPaper right = null;
        WordPaintGridPaper wrong = null;
        for (WordPaintGridPaper paper : world.papers) {
            if (WordPaintGridPaper.RIGHT.equals(paper.getType())) {
                right = paper;
            } else if (wrong == null) {
                wrong = paper;
            }
        }
        host.tap(wrong);
        host.waitFor("the papers to take taps again", world::allPapersEnabled);
        assertTrue(world.cells[0][0].getVisibility() != 0);

        // The word's paper brings the grid and the pencils
        host.tap(right);
        host.waitFor("the grid to paint", () -> world.cells[0][0].isEnabled() && world.cells[0][0].getVisibility() == 0
                && world.pencils[0].getScaleX() > 0.99f);

        List<WordPaintGridEntity> picture = new ArrayList<>();
        for (WordPaintGridEntity[] row : world.cells) {
            for (WordPaintGridEntity cell : row) {
                if (cell.getTargetColor() != 1) {
                    picture.add(cell);
                }
            }
        }
        assertTrue(picture.size() > 1);

        // Every cell painted, the first in a wrong colour: that one is cleared, the others stay
        WordPaintGridEntity wrongCell = picture.get(0);
        int wrongColor = wrongCell.getTargetColor() == 2 ? 3 : 2;
        paint(world, wrongCell, wrongColor);
        assertEquals(wrongColor, wrongCell.getCurrentColor());
        for (WordPaintGridEntity cell : picture.subList(1, picture.size())) {
            paint(world, cell, cell.getTargetColor());
        }
        host.waitFor("the wrong cell cleared", () -> wrongCell.getCurrentColor() == 1);
        // The cleared cell fades out and back; then it takes paint again
        host.runFor(1f);
        host.waitFor("the cleared cell shown again", () -> wrongCell.getAlpha() >= 1f && wrongCell.getCurrentColor() == 1);
        assertFalse(world.gameFinished);
        for (WordPaintGridEntity cell : picture.subList(1, picture.size())) {
            assertTrue(cell.isPaintedCorrectly());
        }

        // Painted right, the picture ends the game
        paint(world, wrongCell, wrongCell.getTargetColor());
        host.waitFor("the picture finished", () -> world.gameFinished);
        host.waitForEnd(game);
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }
}

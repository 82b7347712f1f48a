/*
 * The pattern games, each launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: its world builds, and one play step does what the
 * game's rules say (the right answer is taken and the game goes on; a wrong one is not taken).
 */
package com.obmebex.ai.english.game.pattern;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.pattern.next.doll.PatternNextDollWorld;
import com.obmebex.ai.english.game.pattern.next.doll.entity.PatternNextDollEntity;
import com.obmebex.ai.english.game.pattern.puzzle.line.PatternPuzzleLineWorld;
import com.obmebex.ai.english.game.pattern.sequence.domino.PatternSequenceDominoWorld;
import com.obmebex.ai.english.game.pattern.sequence.domino.entity.PatternSequenceDominoEntity;
import com.obmebex.ai.english.game.pattern.shape.painting.PatternShapePaintingWorld;
import com.obmebex.ai.english.game.pattern.shape.painting.entity.PatternShapePaintingEntity;
import com.obmebex.ai.english.game.pattern.sequence.fence.PatternSequenceFenceWorld;
import com.obmebex.ai.english.game.pattern.sequence.fence.entity.PatternSequenceFenceEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.ai.english.game.pattern.puzzle.line.entity.PatternPuzzleLineEntity;
import com.obmebex.ai.english.game.pattern.color.christmas.PatternColorChristmasWorld;
import com.obmebex.ai.english.game.pattern.color.christmas.entity.PatternColorChristmasEntity;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.pattern.match.plate.PatternMatchPlateWorld;
import com.obmebex.ai.english.game.pattern.match.plate.entity.PatternMatchPlateEntity;
import com.obmebex.ai.english.game.pattern.next.animal.PatternNextAnimalWorld;
import com.obmebex.ai.english.game.pattern.puzzle.map.PatternPuzzleMapWorld;
import com.obmebex.ai.english.game.pattern.puzzle.map.entity.PatternPuzzleMapEntity;
import com.obmebex.ai.english.game.pattern.next.animal.entity.PatternNextAnimalEntity;
import com.obmebex.ai.english.game.pattern.number.lion.PatternNumberLionWorld;
import com.obmebex.ai.english.game.pattern.number.lion.entity.PatternNumberLionEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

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
        host.waitFor("the gong asked for taken", () -> world.currentIndex >= 1);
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

    @Test
    public void nextAnimalTakesABlockOnACellOfItsAnimalOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.next.animal");
        assertEquals("pattern.next.animal", game.getAssetType());
        PatternNextAnimalWorld world = ProgramHost.world();
        PatternNextAnimalEntity block = world.dragEntities[0];
        host.waitFor("the blocks to show", block::isVisible);

        PatternNextAnimalEntity other = null;
        for (PatternNextAnimalEntity candidate : world.dragEntities) {
            if (!candidate.getAnswer().equals(block.getAnswer())) {
                other = candidate;
            }
        }
        host.drag(block, (Entity) other.getTag());
        host.runFor(0.5f);
        assertFalse("a cell of the other animal does not take the block", block.isPlaced());

        host.drag(block, (Entity) block.getTag());
        host.waitFor("the block to settle", block::isPlaced);
        assertEquals(1, world.currentIndex);
    }

    @Test
    public void plateTakesATurnBackToZeroOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.match.plate");
        assertEquals("pattern.match.plate", game.getAssetType());
        PatternMatchPlateWorld world = ProgramHost.world();
        PatternMatchPlateEntity plate = world.plates[2];
        host.waitFor("the plates to take touches", () -> plate.isVisible() && plate.isEnabled());
        // The enter steps spin every plate once before the child turns them
        host.runFor(11f);

        // A turn about the centre: from a point at the plate's edge to the point at the angle
        // that takes the plate's rotation to target
        float radius = 70;
        turnPlate(world, plate, radius, plate.getRotation() - 90);
        assertEquals("a plate let go off its place stays turned", 90, Math.abs(plate.getRotation()), 1);

        turnPlate(world, plate, radius, plate.getRotation());
        assertEquals(0, plate.getRotation(), 0);
    }

    // A drag about the world's centre that turns the plate by -by degrees
    private void turnPlate(PatternMatchPlateWorld world, PatternMatchPlateEntity plate, float radius, float by)
            throws InterruptedException {
        Vector2 from = new Vector2(radius, 0).add(world.center);
        Vector2 to = new Vector2(radius, 0).rotateDeg(-by).add(world.center);
        host.dragAt(from.x, from.y, to.x, to.y);
    }

    @Test
    public void mapTakesAPieceOnItsOwnPlaceOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.puzzle.map");
        assertEquals("pattern.puzzle.map", game.getAssetType());
        PatternPuzzleMapWorld world = ProgramHost.world();
        PatternPuzzleMapEntity piece = world.mapEntities[0];
        host.waitFor("the pieces to come in", () -> {
            for (PatternPuzzleMapEntity each : world.mapEntities) {
                if (!each.isVisible()) {
                    return false;
                }
            }
            return true;
        });
        Vector2 home = piece.getPosition().cpy();

        host.drag(piece, world.displaySprites[1]);
        host.waitFor("the piece back", () -> home.equals(piece.getPosition()));
        assertFalse("another piece's place does not take it", piece.isPlaced());
        assertEquals(home, piece.getPosition());

        host.drag(piece, world.displaySprites[0]);
        host.waitFor("the piece in its place", piece::isPlaced);
        assertEquals(1, world.currentRound);
    }

    @Test
    public void lineEndsOnceEveryPieceIsTurnedStraight() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.puzzle.line");
        PatternPuzzleLineWorld world = ProgramHost.world();
        assertEquals(4, world.pieces.size());
        for (PatternPuzzleLineEntity piece : world.pieces) {
            assertFalse("a piece starts turned", piece.isAligned());
        }

        for (int i = 0; i < world.pieces.size(); i++) {
            PatternPuzzleLineEntity piece = world.pieces.get(i);
            while (!piece.isAligned()) {
                host.tap(piece);
                host.runFor(0.5f);
            }
            if (i < world.pieces.size() - 1) {
                assertSame("a straight piece among turned ones does not end the game", game, ProgramHost.current());
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void dollTakesADollOnAFreeCellOfItsColourOnly() throws Exception {
        host.launch("pattern.next.doll");
        PatternNextDollWorld world = ProgramHost.world();
        PatternNextDollEntity doll = world.missingDolls.get(0);
        PatternNextDollWorld.Target right = null;
        PatternNextDollWorld.Target wrong = null;
        for (PatternNextDollWorld.Target target : world.targets) {
            if (target.status == doll.getStatus() && target.available) {
                right = target;
            } else if (target.status != doll.getStatus()) {
                wrong = target;
            }
        }
        Vector2 home = doll.getPosition().cpy();

        host.dragAt(doll.getCenterX(), doll.getCenterY(), wrong.center.x, wrong.center.y);
        host.waitFor("a doll dropped on a cell of another colour goes back", () -> home.equals(doll.getPosition()));
        assertEquals("a doll dropped on a cell of another colour goes back", home, doll.getPosition());
        assertEquals(0, world.matchedCount);

        PatternNextDollWorld.Target place = right;
        host.dragAt(doll.getCenterX(), doll.getCenterY(), place.center.x, place.center.y);
        host.waitFor("the doll in its cell", () -> world.matchedCount == 1);
        assertFalse("the cell is taken", place.available);
        assertFalse("a doll put right is not dragged again", doll.isEnabled());
    }

    @Test
    public void fenceNailsABoardOnAFreeNailOfItsKindOnly() throws Exception {
        host.launch("pattern.sequence.fence");
        PatternSequenceFenceWorld world = ProgramHost.world();
        PatternSequenceFenceEntity board = world.boards.get(0);
        SpineAnimationEntity right = null;
        SpineAnimationEntity wrong = null;
        for (int i = 0; i < world.nails.length; i++) {
            if (world.nails[i].getState() == 0) {
                if (i % 2 == board.getId()) {
                    right = world.nails[i];
                } else {
                    wrong = world.nails[i];
                }
            }
        }
        Vector2 home = board.getPosition().cpy();

        host.dragAt(board.getCenterX(), board.getCenterY(), wrong.getCenterX(), wrong.getCenterY());
        host.waitFor("a board dropped on a nail of the other kind goes back", () -> home.equals(board.getPosition()));
        assertEquals("a board dropped on a nail of the other kind goes back", home, board.getPosition());
        assertEquals("that nail stays free", 0, wrong.getState());

        SpineAnimationEntity nail = right;
        host.dragAt(board.getCenterX(), board.getCenterY(), nail.getCenterX(), nail.getCenterY());
        host.waitFor("the board nailed", () -> world.placedCount == 1);
        assertEquals(1, nail.getState());
        assertFalse("a nailed board is not dragged again", board.isEnabled());
    }

    @Test
    public void paintingTakesAPieceOnThePlaceOfItsShapeOnly() throws Exception {
        host.launch("pattern.shape.painting");
        PatternShapePaintingWorld world = ProgramHost.world();
        PatternShapePaintingEntity piece = world.pieces.get(0);
        Entity place = (Entity) piece.getTag();
        Entity other = (Entity) world.pieces.get(1).getTag();
        Vector2 home = piece.getPosition().cpy();

        host.dragAt(piece.getCenterX(), piece.getCenterY(), other.getCenterX(), other.getCenterY());
        host.waitFor("a piece dropped on another shape's place goes back", () -> home.equals(piece.getPosition()));
        assertEquals("a piece dropped on another shape's place goes back", home, piece.getPosition());
        assertEquals(0, world.settledCount);

        host.dragAt(piece.getCenterX(), piece.getCenterY(), place.getCenterX(), place.getCenterY());
        host.waitFor("the piece on its place", () -> world.settledCount == 1);
        assertEquals(place.getPosition(), piece.getPosition());
        assertFalse("a piece put right is not dragged again", piece.isEnabled());
    }

    @Test
    public void dominoKeepsATileOnItsOwnSlotOnly() throws Exception {
        host.launch("pattern.sequence.domino");
        PatternSequenceDominoWorld world = ProgramHost.world();
        PatternSequenceDominoEntity tile = world.tiles.get(0);
        SpriteEntity other = world.slots[1];

        host.dragAt(tile.getCenterX(), tile.getCenterY(), other.getCenterX(), other.getCenterY());
        host.runFor(1f);
        assertFalse("a tile on another slot does not count", tile.isSettled());

        SpriteEntity own = world.slots[0];
        host.waitFor("the tile to be taken again", tile::isEnabled);
        host.dragAt(tile.getCenterX(), tile.getCenterY(), own.getCenterX(), own.getCenterY());
        host.waitFor("the tile on its slot", tile::isSettled);
        assertTrue(world.slotOccupied[0]);
        assertFalse("the other slot is free again", world.slotOccupied[1]);
    }
}

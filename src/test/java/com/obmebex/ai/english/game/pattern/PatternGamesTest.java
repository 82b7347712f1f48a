/*
 * The pattern games, each launched from its card in the test menu as a user does, with the
 * arguments its lesson in the data gives it: a wrong input is refused as the game's rules say, the
 * right one is taken and the game goes on. Each is played to its end (the test menu's argument
 * screen is back) but the Christmas tree, played to the end of its round, after which it deals a
 * new one, and left with the back key.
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
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

/**
 * Plays each pattern game through the host rule: launch by lesson type, read the world, wait for
 * it to take input, drive taps or drags at entities or world points, and assert on the world's
 * public counters and entity states. A refused input is checked first, while the counter is still
 * zero, and then every right input is given in order. All but the Christmas test end in
 * assertBackOnTheArgumentScreen, which needs the game gone and the argument game current. The
 * helpers top and turnPlate work out which ball to drag and where a plate drag starts and ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class PatternGamesTest {

    /**
     * Every launch, world lookup, touch and wait in these tests goes through this one rule object.
     */
    @Rule
    public final ProgramHost host = new ProgramHost();

    /** The argument screen is current again: the game ended and the test menu went back to it. */
    private void assertBackOnTheArgumentScreen(JadeGame<?, ?> game) throws InterruptedException {
        // Waiting for the end comes first; checking the current game before that would still find
        // the game under test.
        host.waitForEnd(game);
        // Identity against the argument game's single instance, not equality, so the same object
        // must be current again.
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }

    @Test
    public void lionTakesTheGongEachSlotAsksForUntilTheRowIsFull() throws Exception {
        // The launch argument is the lesson type, and the asset type read back must be the same
        // string.
        JadeGame<?, ?> game = host.launch("pattern.number.lion");
        assertEquals("pattern.number.lion", game.getAssetType());
        PatternNumberLionWorld world = ProgramHost.world();
        // Only the third gong is polled; the taps below also use other gongs, so they rely on the
        // gongs being enabled together.
        host.waitFor("the gongs to take taps", () -> world.gongEntities[2].isEnabled());
        // the five number slots are drawn apart, in a row on the screen
        for (int i = 0; i < PatternNumberLionWorld.NUMBERS; i++) {
            // Each number's "dark" slot box must lie fully inside the world's width and height.
            SpineAnimationEntity.SlotBox slot = world.numberAnimations[i].getSlotBox("dark");
            assertTrue("number slot " + i + " on the screen, drawn at " + slot, slot.x >= 0 && slot.y >= 0
                    && slot.x + slot.width <= world.getWorldWidth() && slot.y + slot.height <= world.getWorldHeight());
            // Comparing slot i only with the earlier slots checks each pair once: five slots give
            // ten comparisons.
            for (int j = 0; j < i; j++) {
                assertFalse("number slots " + j + " and " + i + " apart", slot.overlaps(world.numberAnimations[j].getSlotBox("dark")));
            }
        }

        // The sequence holds 1-based gong numbers, so subtracting 1 gives the array index; a first
        // entry of 3 asks for gong index 2.
        int asked = world.numberSequence.get(0) - 1;
        // The next index, wrapped by the gong count, is always a different gong when there is more
        // than one; asked at the last index wraps to gong 0.
        PatternNumberLionEntity wrong = world.gongEntities[(asked + 1) % PatternNumberLionWorld.GONGS];
        host.tap(wrong);
        // Half a second lets the game react before the check that currentIndex stayed at 0.
        host.runFor(0.5f);
        assertEquals("a gong the slot does not ask for is not taken", 0, world.currentIndex);

        for (int slot = 0; slot < world.numberSequence.size(); slot++) {
            // next is a fresh effectively final copy so the lambda below can use it.
            int next = slot + 1;
            host.tap(world.gongEntities[world.numberSequence.get(slot) - 1]);
            // Waiting for at least next avoids hanging if the index moves past; the equality check
            // then pins it exactly.
            host.waitFor("the gong asked for taken", () -> world.currentIndex >= next);
            assertEquals(next, world.currentIndex);
        }
        // The lion falls asleep, the treasure opens and the companion comes out, at the chest
        Entity companion = ProgramHost.field(world, "yangyangAnimation3");
        Entity chest = world.findEntity("treasure");
        // The companion's x and y (its position, not its centre) must fall inside the chest's
        // bounds while it is visible.
        host.waitFor("the companion out of the chest, at the chest", () -> companion.isVisible()
                && chest.getBounds().contains(companion.getX(), companion.getY()));
        // and the game ends
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void christmasTakesTheBallOfEachGapsTypeOnlyUntilTheTreeIsWholeThenDealsAnotherRound() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.color.christmas");
        assertEquals("pattern.color.christmas", game.getAssetType());
        PatternColorChristmasWorld world = ProgramHost.world();
        // The first ball shown and world touch enabled together mark the point where drags can be
        // taken.
        host.waitFor("the first balls to show", () -> world.animalEntities[0].isVisible() && world.isTouchEnabled());

        for (int gap = 0; gap < PatternColorChristmasWorld.BUBLES_MISSING; gap++) {
            // slotIndices maps the gap number to the index of its slot sprite in slotSprites.
            SpriteEntity slot = world.slotSprites[world.slotIndices[gap]];
            // A final copy of gap for the lambdas.
            int index = gap;
            // Both a fitting and a non-fitting ball must be on top before the gap is tried, so top
            // never returns null below.
            host.waitFor("the balls on top of the stacks", () -> top(world, index, true) != null && top(world, index, false) != null);
            // The wrong ball is tried only at the first gap, while correctCount is still 0 and the
            // slot should stay in idleState.
            if (gap == 0) {
                host.drag(top(world, gap, false), slot);
                host.runFor(0.5f);
                assertEquals("a ball of the other type is not taken", 0, world.correctCount);
                assertEquals(world.idleState, slot.getState());
            }
            host.drag(top(world, gap, true), slot);
            // correctCount counts taken balls, so after gap index i it must reach i + 1.
            host.waitFor("the ball to be taken", () -> world.correctCount == index + 1);
            // A taken ball switches its slot to matchedState.
            assertEquals(world.matchedState, slot.getState());
        }
        // the fifteen lights popped in once, as the tree came in, and not again
        assertEquals(PatternColorChristmasWorld.BUBLS_TREE, world.getAsset().getMediaHandles().stream()
                .filter(clip -> clip.getPath().contains("button_pop_up1")).count());
        // The mascot jumps, and the game deals a new tree
        host.waitFor("a new round", () -> game.getWorld() != world && game.getWorld() != null);
        // A new round swaps the world but keeps the same game current.
        assertSame(game, ProgramHost.current());
        // The new world's correctCount of 0 shows a fresh round rather than the old one carried
        // over.
        assertEquals(0, ((PatternColorChristmasWorld) game.getWorld()).correctCount);
        // the trees have no end of their own: the back key leaves for the argument screen
        host.back();
        // The back key, not a finished round, is what ends this game.
        assertBackOnTheArgumentScreen(game);
    }

    /** The ball on top of a stack (shown, taking drags) of the gap's type or of the other. */
    private static PatternColorChristmasEntity top(PatternColorChristmasWorld world, int gap, boolean fits) {
        // Scans in array order and returns the first ball that is visible, enabled and whose
        // isMatchingType for the gap equals fits.
        for (PatternColorChristmasEntity ball : world.animalEntities) {
            if (ball.isVisible() && ball.isEnabled() && ball.isMatchingType(gap) == fits) {
                return ball;
            }
        }
        // Null when no such ball is up yet, which is what the wait at the gap loop polls on.
        return null;
    }

    @Test
    public void nextAnimalTakesEachBlockOnACellOfItsAnimalOnlyUntilTheGridIsFull() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.next.animal");
        assertEquals("pattern.next.animal", game.getAssetType());
        PatternNextAnimalWorld world = ProgramHost.world();
        // The first drag block is the one tried wrong.
        PatternNextAnimalEntity block = world.dragEntities[0];
        host.waitFor("the blocks to show", () -> block.isVisible() && block.isEnabled());

        // Keeps the last block whose answer differs from the first block's; its tag is its own
        // cell, so dropping there puts the first block on another animal's cell.
        PatternNextAnimalEntity other = null;
        for (PatternNextAnimalEntity candidate : world.dragEntities) {
            if (!candidate.getAnswer().equals(block.getAnswer())) {
                other = candidate;
            }
        }
        // A copy of the start point, compared later with the block's position once the wrong drop
        // is undone.
        Vector2 home = block.getPosition().cpy();
        host.drag(block, (Entity) other.getTag());
        // A tolerance of 1 on each axis allows for the return movement not landing on the exact
        // float.
        host.waitFor("a block on a cell of another animal back at its place", () -> block.getPosition().epsilonEquals(home, 1));
        assertFalse("a cell of the other animal does not take the block", block.isPlaced());

        // Blocks are dropped in array order, each on the cell in its own tag.
        for (int i = 0; i < world.dragEntities.length; i++) {
            PatternNextAnimalEntity each = world.dragEntities[i];
            host.waitFor("the block at rest", each::isEnabled);
            host.drag(each, (Entity) each.getTag());
            // The last drop ends the game, so isPlaced and currentIndex are checked only for the
            // ones before it.
            if (i < world.dragEntities.length - 1) {
                host.waitFor("the block to settle", each::isPlaced);
                // currentIndex counts placed blocks: after block i it is i + 1.
                assertEquals(i + 1, world.currentIndex);
            }
        }
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void platesTurnedBackToZeroEndTheGameAndAPlateLetGoTurnedStaysTurned() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.match.plate");
        assertEquals("pattern.match.plate", game.getAssetType());
        PatternMatchPlateWorld world = ProgramHost.world();
        // The inner plate is index 2; its being visible and enabled is taken as the plates being
        // ready.
        host.waitFor("the plates to take touches", () -> world.plates[2].isVisible() && world.plates[2].isEnabled());
        // The enter steps spin every plate once before the child turns them
        host.waitFor("the plates' enter spin", () -> java.util.Arrays.stream(world.plates).noneMatch(world.getTweenManager()::containsTarget));

        // A turn about the centre: from a point on the plate's ring to the point at the angle that
        // takes the plate's rotation to target. The rings: the inner plate (2) to 100 from the
        // centre, the middle one (1) to 190, the outer one (0) beyond; a plate turned comes to the
        // front of the drawing only.
        PatternMatchPlateEntity inner = world.plates[2];
        // turnPlate drags to the angle -by, so by = rotation - 90 from a rotation of 0 drags from
        // (70, 0) to (0, 70) about the centre, on the inner ring.
        turnPlate(world, inner, 70, inner.getRotation() - 90);
        // Compared as an absolute value within 1 degree, so either sign of 90 passes.
        assertEquals("a plate let go off its place stays turned", 90, Math.abs(inner.getRotation()), 1);
        // Once the outer plate has been turned (to -90), a drag on the inner ring turns the inner plate
        PatternMatchPlateEntity outer = world.plates[0];
        // At radius 235 the drag is on the outer ring; by = rotation + 90 from 0 drags to (0,
        // -235).
        turnPlate(world, outer, 235, outer.getRotation() + 90);
        // by equal to the current rotation drags back to the angle that returns the plate to 0.
        turnPlate(world, inner, 70, inner.getRotation());
        // A delta of 0: the rotation must be exactly 0 after the drag.
        assertEquals("the inner plate turned under the outer one", 0, inner.getRotation(), 0);

        // Radii indexed like the plates: outer 235 beyond 190, middle 145 between 100 and 190,
        // inner 70 inside 100.
        float[] radii = {235, 145, 70};
        // From inner to outer, each plate is turned back by its own rotation; the outer plate last
        // ends the game, so the checks run only for i > 0.
        for (int i = 2; i >= 0; i--) {
            PatternMatchPlateEntity plate = world.plates[i];
            turnPlate(world, plate, radii[i], plate.getRotation());
            if (i > 0) {
                assertEquals(0, plate.getRotation(), 0);
                assertSame(game, ProgramHost.current());
            }
        }
        // The door opens, the mascot jumps, and the game ends
        assertBackOnTheArgumentScreen(game);
    }

    // A drag about the world's centre that turns the plate by -by degrees
    private void turnPlate(PatternMatchPlateWorld world, PatternMatchPlateEntity plate, float radius, float by)
            throws InterruptedException {
        // The drag starts on the positive x axis at the given radius from the world's centre.
        Vector2 from = new Vector2(radius, 0).add(world.center);
        // The end point is the same radius rotated by -by degrees; radius 70 and by -90 give
        // centre + (0, 70).
        Vector2 to = new Vector2(radius, 0).rotateDeg(-by).add(world.center);
        // Both points are given as world coordinates, not entity targets.
        host.dragAt(from.x, from.y, to.x, to.y);
    }

    @Test
    public void mapTakesAPieceOnItsOwnPlaceOnlyUntilTheMapIsWhole() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.puzzle.map");
        assertEquals("pattern.puzzle.map", game.getAssetType());
        PatternPuzzleMapWorld world = ProgramHost.world();
        PatternPuzzleMapEntity piece = world.mapEntities[0];
        // All pieces must be visible before the first drag, so none of them is still coming in.
        host.waitFor("the pieces to come in", () -> {
            for (PatternPuzzleMapEntity each : world.mapEntities) {
                if (!each.isVisible()) {
                    return false;
                }
            }
            return true;
        });
        // A copy of the piece's start point for the exact comparison after the wrong drop.
        Vector2 home = piece.getPosition().cpy();

        // Place i belongs to piece i, so place 1 is another piece's place for piece 0.
        host.drag(piece, world.displaySprites[1]);
        // Exact vector equality: the piece must return to the very same point.
        host.waitFor("the piece back", () -> home.equals(piece.getPosition()));
        assertFalse("another piece's place does not take it", piece.isPlaced());
        assertEquals(home, piece.getPosition());

        host.drag(piece, world.displaySprites[0]);
        host.waitFor("the piece in its place", piece::isPlaced);
        // currentRound counts pieces placed, 1 after the first.
        assertEquals(1, world.currentRound);

        // Every piece on its own place: the picture comes to life, and the game ends
        for (int i = 1; i < world.mapEntities.length; i++) {
            PatternPuzzleMapEntity each = world.mapEntities[i];
            host.waitFor("the piece at rest", each::isEnabled);
            // Each remaining piece goes to the display sprite with its own index.
            host.drag(each, world.displaySprites[i]);
        }
        SpineAnimationEntity finished = world.finishAnimation;
        // The finished animation must be in this world and visible while the game is still
        // current, before the end check.
        host.waitFor("the finished picture shown in the game", () -> ProgramHost.current() == game
                && world.containsEntity(finished) && finished.isVisible());
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void lineEndsOnceEveryPieceIsTurnedStraight() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.puzzle.line");
        PatternPuzzleLineWorld world = ProgramHost.world();
        // The lesson gives this world four pieces.
        assertEquals(4, world.pieces.size());
        for (PatternPuzzleLineEntity piece : world.pieces) {
            assertFalse("a piece starts turned", piece.isAligned());
        }

        for (int i = 0; i < world.pieces.size(); i++) {
            PatternPuzzleLineEntity piece = world.pieces.get(i);
            // Each tap turns the piece; half a second lets the turn finish before isAligned is
            // read again.
            while (!piece.isAligned()) {
                host.tap(piece);
                host.runFor(0.5f);
            }
            // Until the last piece is straight the game must stay current.
            if (i < world.pieces.size() - 1) {
                assertSame("a straight piece among turned ones does not end the game", game, ProgramHost.current());
            }
        }
        PatternPuzzleLineEntity last = world.pieces.get(world.pieces.size() - 1);
        // One more tap on the last piece after all are straight must leave it aligned.
        host.tap(last);
        assertTrue("the whole picture's last piece takes no more taps", last.isAligned());
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void dollTakesADollOnAFreeCellOfItsColourOnlyUntilTheGridIsWhole() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.next.doll");
        PatternNextDollWorld world = ProgramHost.world();
        // The first missing doll is tried on a wrong cell and then a right one.
        PatternNextDollEntity doll = world.missingDolls.get(0);
        PatternNextDollWorld.Target right = null;
        PatternNextDollWorld.Target wrong = null;
        for (PatternNextDollWorld.Target target : world.targets) {
            // right ends up as the last free cell of the doll's colour, wrong as the last cell of
            // any other colour, free or not.
            if (target.status == doll.getStatus() && target.available) {
                right = target;
            } else if (target.status != doll.getStatus()) {
                wrong = target;
            }
        }
        Vector2 home = doll.getPosition().cpy();

        // The drag goes from the doll's centre to the cell's centre in world coordinates.
        host.dragAt(doll.getCenterX(), doll.getCenterY(), wrong.center.x, wrong.center.y);
        host.waitFor("a doll dropped on a cell of another colour goes back", () -> home.equals(doll.getPosition()));
        assertEquals("a doll dropped on a cell of another colour goes back", home, doll.getPosition());
        // matchedCount stays 0 after the refused drop.
        assertEquals(0, world.matchedCount);

        // right is assigned in the loop, so this final copy is needed for the lambda.
        PatternNextDollWorld.Target place = right;
        host.dragAt(doll.getCenterX(), doll.getCenterY(), place.center.x, place.center.y);
        host.waitFor("the doll in its cell", () -> world.matchedCount == 1);
        // A filled cell is marked not available, so no other doll goes there.
        assertFalse("the cell is taken", place.available);
        assertFalse("a doll put right is not dragged again", doll.isEnabled());

        // Every missing doll on a free cell of its colour: the grid is whole, and the game ends
        for (PatternNextDollEntity each : world.missingDolls) {
            // Each doll is tried on each cell; isEnabled is false once it is placed, so a placed
            // doll, including the first one, skips the remaining cells.
            for (PatternNextDollWorld.Target target : world.targets) {
                if (each.isEnabled() && target.available && target.status == each.getStatus()) {
                    // The expected count is taken before the drag so the wait knows what the drop
                    // must reach.
                    int matched = world.matchedCount + 1;
                    host.dragAt(each.getCenterX(), each.getCenterY(), target.center.x, target.center.y);
                    host.waitFor("the doll in its cell", () -> world.matchedCount == matched);
                }
            }
        }
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void fenceNailsABoardOnAFreeNailOfItsKindOnlyUntilTheFenceIsWhole() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.sequence.fence");
        PatternSequenceFenceWorld world = ProgramHost.world();
        PatternSequenceFenceEntity board = world.boards.get(0);
        SpineAnimationEntity right = null;
        SpineAnimationEntity wrong = null;
        for (int i = 0; i < world.nails.length; i++) {
            // State 0 marks a free nail; nail parity against the board id decides its kind, so
            // nails alternate kinds by index.
            if (world.nails[i].getState() == 0) {
                if (i % 2 == board.getId()) {
                    right = world.nails[i];
                } else {
                    wrong = world.nails[i];
                }
            }
        }
        Vector2 home = board.getPosition().cpy();

        // Dragged by centres from the board to the wrong nail.
        host.dragAt(board.getCenterX(), board.getCenterY(), wrong.getCenterX(), wrong.getCenterY());
        host.waitFor("a board dropped on a nail of the other kind goes back", () -> home.equals(board.getPosition()));
        assertEquals("a board dropped on a nail of the other kind goes back", home, board.getPosition());
        // The refused nail keeps state 0.
        assertEquals("that nail stays free", 0, wrong.getState());

        // A final copy of right for the lambda.
        SpineAnimationEntity nail = right;
        host.dragAt(board.getCenterX(), board.getCenterY(), nail.getCenterX(), nail.getCenterY());
        host.waitFor("the board nailed", () -> world.placedCount == 1);
        // A nailed nail's state becomes 1.
        assertEquals(1, nail.getState());
        assertFalse("a nailed board is not dragged again", board.isEnabled());

        // Every board on a free nail of its kind: the fence is whole, and the game ends
        for (PatternSequenceFenceEntity each : world.boards) {
            // The loop stops for a board once it is disabled, that is, once nailed.
            for (int i = 0; i < world.nails.length && each.isEnabled(); i++) {
                SpineAnimationEntity free = world.nails[i];
                // Only free nails whose parity matches the board's id are tried.
                if (free.getState() == 0 && i % 2 == each.getId()) {
                    int placed = world.placedCount + 1;
                    host.dragAt(each.getCenterX(), each.getCenterY(), free.getCenterX(), free.getCenterY());
                    host.waitFor("the board nailed", () -> world.placedCount == placed);
                }
            }
        }
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void paintingTakesEachPieceOnThePlaceOfItsShapeOnlyUntilThePictureIsWhole() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.shape.painting");
        PatternShapePaintingWorld world = ProgramHost.world();
        PatternShapePaintingEntity piece = world.pieces.get(0);
        // A piece's tag is its own place, so the second piece's tag is another shape's place for
        // the first.
        Entity other = (Entity) world.pieces.get(1).getTag();
        Vector2 home = piece.getPosition().cpy();

        host.dragAt(piece.getCenterX(), piece.getCenterY(), other.getCenterX(), other.getCenterY());
        host.waitFor("a piece dropped on another shape's place goes back", () -> home.equals(piece.getPosition()));
        assertEquals("a piece dropped on another shape's place goes back", home, piece.getPosition());
        // settledCount stays 0 after the refused drop.
        assertEquals(0, world.settledCount);

        for (int i = 0; i < world.pieces.size(); i++) {
            PatternShapePaintingEntity each = world.pieces.get(i);
            Entity place = (Entity) each.getTag();
            host.waitFor("the piece at rest", each::isEnabled);
            host.dragAt(each.getCenterX(), each.getCenterY(), place.getCenterX(), place.getCenterY());
            // The last piece ends the game, so only the earlier ones are checked.
            if (i < world.pieces.size() - 1) {
                int settled = i + 1;
                host.waitFor("the piece on its place", () -> world.settledCount == settled);
                // A settled piece sits exactly at its place's position.
                assertEquals(place.getPosition(), each.getPosition());
                assertFalse("a piece put right is not dragged again", each.isEnabled());
            }
        }
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void dominoKeepsATileOnItsOwnSlotOnlyUntilTheRowIsWhole() throws Exception {
        JadeGame<?, ?> game = host.launch("pattern.sequence.domino");
        PatternSequenceDominoWorld world = ProgramHost.world();
        PatternSequenceDominoEntity tile = world.tiles.get(0);
        // Slot i belongs to tile i, so slot 1 is another tile's slot for tile 0.
        SpriteEntity other = world.slots[1];

        host.waitFor("the tiles to take drags", tile::isEnabled);
        host.dragAt(tile.getCenterX(), tile.getCenterY(), other.getCenterX(), other.getCenterY());
        // One second for the drop to be judged before reading isSettled.
        host.runFor(1f);
        assertFalse("a tile on another slot does not count", tile.isSettled());

        // Each tile on its own slot (the first one moved there from the other slot); the last
        // one ends the game
        for (int i = 0; i < world.tiles.size(); i++) {
            PatternSequenceDominoEntity each = world.tiles.get(i);
            // The tile's own slot has the same index.
            SpriteEntity own = world.slots[i];
            host.waitFor("the tile to be taken", each::isEnabled);
            host.dragAt(each.getCenterX(), each.getCenterY(), own.getCenterX(), own.getCenterY());
            if (i < world.tiles.size() - 1) {
                host.waitFor("the tile on its slot", each::isSettled);
                // slotOccupied marks a slot holding a settled tile.
                assertTrue(world.slotOccupied[i]);
            }
            // The first tile was left on slot 1; moving it to slot 0 must free slot 1.
            if (i == 0) {
                assertFalse("the other slot is free again", world.slotOccupied[1]);
            }
        }
        assertBackOnTheArgumentScreen(game);
    }
}

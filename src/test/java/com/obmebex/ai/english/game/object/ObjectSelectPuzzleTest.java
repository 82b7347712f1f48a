/*
 * The select and puzzle games of object part one, each launched by its type through the program's
 * own launch with the arguments its lesson in the data gives it: its world builds, and one play
 * step does what the game's rules say (the right answer is taken and the game goes on; a wrong
 * one is not taken).
 */
package com.obmebex.ai.english.game.object;

import com.obmebex.ai.english.android.ProgramHost;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.object.puzzle.assemble2.ObjectPuzzleAssemble2World;
import com.obmebex.ai.english.game.object.puzzle.grid.ObjectPuzzleGridWorld;
import com.obmebex.ai.english.game.object.puzzle.grid.entity.ObjectPuzzleGridBound;
import com.obmebex.ai.english.game.object.puzzle.grid.entity.ObjectPuzzleGridShapeEntity;
import com.obmebex.ai.english.game.object.puzzle.grid.entity.ObjectPuzzleGridWordEntity;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.object.puzzle.order.ObjectPuzzleOrderWorld;
import com.obmebex.ai.english.game.object.puzzle.order.entity.ObjectPuzzleOrderEntity;
import com.obmebex.ai.english.game.object.puzzle.rotate.ObjectPuzzleRotateWorld;
import com.obmebex.ai.english.game.object.puzzle.rotate.entity.ObjectPuzzleRotateEntity;
import com.obmebex.ai.english.game.object.puzzle.tangram.ObjectPuzzleTangramWorld;
import com.obmebex.ai.english.game.object.select.biscuit.ObjectSelectBiscuitWorld;
import com.obmebex.ai.english.game.object.select.carpickup.ObjectSelectCarpickupWorld;
import com.obmebex.ai.english.game.object.select.synonym.ObjectSelectSynonymWorld;
import com.obmebex.ai.english.game.object.select.synonym.entity.ObjectSelectSynonymEntity;
import com.obmebex.ai.english.game.object.select.biscuit.entity.MoldEntity;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.obmebex.ai.english.android.ProgramHost.stage;
import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectSelectPuzzleTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /**
     * Drags a mould whose name is not the target word onto the dough, then the target's mould,
     * then the cut biscuit onto the boy; the same mould and biscuit steps are repeated for every
     * later word until the launched game is no longer current.
     */
    @Test
    public void biscuitTakesTheMouldOfTheWordThenTheBiscuitOnTheBoy() throws Exception {
        // The returned game is kept so later waits can compare it with ProgramHost.current() and
        // tell when the game has finished.
        JadeGame<?, ?> game = host.launch("object.select.biscuit");
        ObjectSelectBiscuitWorld world = ProgramHost.world();
        // The loop below calls getName on every slot of molds, so it relies on the slots being
        // filled once index 2 is non-null; the array needs at least three entries for this wait.
        host.waitFor("the moulds", () -> world.molds[2] != null);
        MoldEntity right = null;
        MoldEntity wrong = null;
        // Exactly one mould should match the target word; every other mould is written to wrong in
        // turn, so with several wrong moulds the last one in array order is the one used.
        for (MoldEntity mold : world.molds) {
            if (mold.getName().equals(world.getTargetWord())) {
                right = mold;
            } else {
                wrong = mold;
            }
        }
        assertNotNull(right);
        host.drag(wrong, ProgramHost.find("dough"));
        // The refused mould being enabled again is what the test takes as its return, and it is
        // then free to be dragged.
        host.waitFor("the wrong mould back", wrong::isEnabled);
        assertNull("a wrong mould cuts no biscuit", world.biscuit);

        host.drag(right, ProgramHost.find("dough"));
        // right was assigned inside the loop, so it is not effectively final and a lambda cannot
        // capture it; cut is a final copy for the wait below.
        MoldEntity cut = right;
        // Both parts are needed: the biscuit shows the cut was taken, and the re-enabled mould
        // shows the cut has finished before the biscuit is dragged.
        host.waitFor("the biscuit and the mould back", () -> world.biscuit != null && cut.isEnabled());
        host.drag(world.biscuit, ProgramHost.find("boy"));
        // currentIndex going from 0 to 1 marks the first word as eaten; the target must then be
        // the lesson's second word and the biscuit must be cleared.
        host.waitFor("the second word", () -> world.currentIndex == 1);
        assertEquals(ProgramHost.current().getWords()[1], world.getTargetWord());
        assertNull(world.biscuit);
        // the biscuits of the other words end the game
        for (int word = 1; word < game.getWords().length; word++) {
            // next is copied into its own local because word changes each pass and the lambda can
            // capture only an effectively final value.
            int next = word + 1;
            MoldEntity mold = null;
            // Picks the mould named like the current target; if none matches, mold stays null.
            for (MoldEntity each : world.molds) {
                if (each.getName().equals(world.getTargetWord())) {
                    mold = each;
                }
            }
            // Runs one second of game time between the last word being eaten and this drag.
            host.runFor(1f);
            host.drag(mold, ProgramHost.find("dough"));
            MoldEntity asked = mold;
            host.waitFor("the biscuit of word " + word, () -> world.biscuit != null && asked.isEnabled());
            host.drag(world.biscuit, ProgramHost.find("boy"));
            // The last word may end the game instead of raising currentIndex, so a change of the
            // current game also ends the wait.
            host.waitFor("word " + word + " eaten", () -> world.currentIndex == next || ProgramHost.current() != game);
        }
        host.waitForEnd(game);
    }

    /**
     * Drops a wrong piece on place 0 and checks it is refused, then drops the right piece, and
     * finally puts the right piece of every other part on its place until the game ends.
     */
    @Test
    public void assemble2TakesTheRightPieceOnItsPlaceAndNotTheWrongOneUntilTheObjectIsBuilt() throws Exception {
        JadeGame<?, ?> game = host.launch("object.puzzle.assemble2");
        ObjectPuzzleAssemble2World world = ProgramHost.world();
        // The three lists are read from private fields by name; the test pairs them by index, so
        // rights.get(i) belongs on places.get(i).
        EntityList<SpriteEntity> choices = field(world, "choiceEntities");
        EntityList<SpriteEntity> rights = field(world, "selectEntities");
        EntityList<SpriteEntity> places = field(world, "displayEntities");
        // stage() is compared with step names; "MatchHandler" is the step in which the test drags
        // pieces.
        host.waitFor("the first pair to drag", () -> "MatchHandler".equals(stage()));
        SpriteEntity right = rights.get(0);
        // Uses the first choice unless it is the right piece, in which case the second is used, so
        // at least two choices must be on offer.
        SpriteEntity wrong = choices.get(0) == right ? choices.get(1) : choices.get(0);
        host.drag(wrong, places.get(0));
        // The world taking touches again marks that handling of the refused drop has finished.
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("a wrong piece is not taken", "MatchHandler", stage());
        // The right piece is still among the choices, so the wrong drop used nothing up.
        assertTrue(choices.contains(right));

        host.drag(right, places.get(0));
        // Part 1's right piece joining the choices marks that part 0 was taken and the next pair
        // offered.
        host.waitFor("the pair of the second part", () -> choices.contains(rights.get(1)));
        assertTrue(right.isVisible());
        // Only the x centre is compared, within 1 pixel, to show the piece now rests on place 0.
        assertEquals(places.get(0).getCenterX(), right.getCenterX(), 1f);

        // The right piece of each other part on its place builds the object, and the game ends
        for (int part = 1; part < rights.size(); part++) {
            SpriteEntity piece = rights.get(part);
            SpriteEntity place = places.get(part);
            host.waitFor("part " + part + " to drag", () -> "MatchHandler".equals(stage()) && choices.contains(piece));
            host.drag(piece, place);
            host.waitFor("part " + part + " on its place", () -> Math.abs(place.getCenterX() - piece.getCenterX()) <= 1f);
        }
        host.waitForEnd(game);
    }

    /**
     * Drops piece 0 on piece 1's place and checks it is refused and returned to its box, then
     * drops each piece on its own place, checks they stay, and checks the twelve display entities
     * lie on a three-column grid.
     */
    @Test
    public void tangramTakesEachPieceOnItsOwnPlaceAndNotOnAnothersThenEnds() throws Exception {
        JadeGame<?, ?> game = host.launch("object.puzzle.tangram");
        ObjectPuzzleTangramWorld world = ProgramHost.world();
        // "PieceDropHandler" is the step in which pieces are dragged; the pieces list is read by
        // name after it starts.
        host.waitFor("the pieces to drag", () -> "PieceDropHandler".equals(stage()));
        EntityList<SpriteEntity> pieces = field(world, "displayEntities");
        SpriteEntity piece = pieces.get(0);
        SpriteEntity other = pieces.get(1);
        // Every piece being enabled is the test's sign that all of them are in their boxes and can
        // be dragged.
        host.waitFor("the pieces in their boxes", () -> pieces.allMatch(SpriteEntity::isEnabled));
        // The box position is taken before the wrong drop and compared, within 1 pixel, after the
        // piece is back.
        Vector2 box = piece.getPosition();
        // (a piece's place is where the picture had it, before it went to its box)
        Vector2 otherPlace = other.getProperty("target");
        // The "target" property is a position like getPosition, so half the width and height are
        // added to drop at the centre of the other piece's place.
        host.dragAt(piece.getCenterX(), piece.getCenterY(), otherPlace.x + other.getWidth() / 2, otherPlace.y + other.getHeight() / 2);
        host.waitFor("the piece back in its box", () -> piece.isEnabled() && piece.getPosition().epsilonEquals(box, 1));

        // Each piece let go on its own place rests there; the last one ends the puzzle and the game
        for (SpriteEntity each : pieces) {
            Vector2 place = each.getProperty("target");
            host.dragAt(each.getCenterX(), each.getCenterY(), place.x + each.getWidth() / 2, place.y + each.getHeight() / 2);
            host.waitFor("the piece on its place", () -> !each.isEnabled() && each.getPosition().epsilonEquals(place, 1));
        }
        // One more second of game time, then each piece is checked again to show that no later
        // step moved it.
        host.runFor(1f);
        for (SpriteEntity each : pieces) {
            assertTrue("a placed piece stays on its place",
                    each.getPosition().epsilonEquals((Vector2) each.getProperty("target"), 1));
        }
        // ... with the picture's other pieces: the twelve lie on its grid (three columns, 100 px apart)
        SpriteEntity placed = pieces.get(0);
        // The name is "display_" plus a letter, and "display_" has eight characters, so charAt(8)
        // is the letter; "display_e" gives p = 4, row 1, column 1.
        int p = placed.getName().charAt(8) - 'a';
        // For each letter the index i gives row i / 3 and column i % 3; with p = 4 and c = 'h' (i
        // = 7) the expected offsets are y 100 * (2 - 1) = 100 and x 100 * (1 - 1) = 0.
        for (char c = 'a'; c <= 'l'; c++) {
            Entity any = world.findEntity("display_" + c);
            int i = c - 'a';
            assertEquals(any.getName() + " beside the placed " + placed.getName(),
                    100 * (i / 3 - p / 3), any.getCenterY() - placed.getCenterY(), 1);
            assertEquals(100 * (i % 3 - p % 3), any.getCenterX() - placed.getCenterX(), 1);
        }
        host.waitForEnd(game);
    }

    /**
     * Taps one piece and checks a quarter turn, then taps every piece until it is upright; once,
     * at 270 degrees, it sends two fast taps and expects the second to be ignored.
     */
    @Test
    public void rotateTurnsATappedPieceAQuarterAndEndsWhenAllStandUpright() throws Exception {
        JadeGame<?, ?> game = host.launch("object.puzzle.rotate");
        ObjectPuzzleRotateWorld world = ProgramHost.world();
        // Waiting on pieces.get(3) needs at least four pieces and uses the fourth being enabled as
        // the sign that all can be tapped.
        host.waitFor("the pieces to turn", () -> "ClearFinishedStep".equals(stage()) && world.pieces.get(3).isEnabled());
        ObjectPuzzleRotateEntity first = world.pieces.get(0);
        float start = first.getRotation();
        host.tap(first);
        // Both sides are taken modulo 360 within half a degree; from 270 the expected value is
        // (270 + 90) % 360 = 0, so a rotation of 360 matches.
        host.waitFor("the piece turned a quarter", () -> Math.abs((start + 90) % 360 - first.getRotation() % 360) <= 0.5f);
        assertEquals((start + 90) % 360, first.getRotation() % 360, 0.5f);
        assertEquals("the puzzle goes on while a piece is turned", "ClearFinishedStep", stage());

        // refused makes the fast-tap check run only once, on the first piece found at 270 degrees.
        boolean refused = false;
        for (ObjectPuzzleRotateEntity piece : world.pieces) {
            while (!piece.isCorrect()) {
                // A rounded rotation of 270 is one quarter turn short of 360, so the next tap
                // should leave the piece upright.
                if (!refused && Math.round(piece.getRotation()) % 360 == 270) {
                    // tapped twice quickly: turning on to upright, the piece takes no tap until it stands
                    android.graphics.PointF at = new android.graphics.PointF(ProgramHost.toScreen(piece.getCenterX(), piece.getCenterY()).x,
                            ProgramHost.toScreen(piece.getCenterX(), piece.getCenterY()).y);
                    long time = android.os.SystemClock.uptimeMillis();
                    // Four events alternate down and up, 30 ms apart (0, 30, 60 and 90 ms): two
                    // taps, the second sent while the first turn is still under way.
                    for (int tap = 0; tap < 4; tap++) {
                        android.view.MotionEvent event = android.view.MotionEvent.obtain(time, time + 30 * tap,
                                tap % 2 == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_UP, at.x, at.y, 0);
                        // Each event is recycled after it is delivered, since MotionEvent.obtain
                        // takes it from a shared pool.
                        host.activity.onTouchEvent(event);
                        event.recycle();
                    }
                    host.runFor(1f);
                    // A second accepted tap would turn the piece another quarter past upright, and
                    // this assertion would then fail.
                    assertTrue("a tap while the piece turns upright is not taken", piece.isCorrect());
                    refused = true;
                } else {
                    host.tap(piece);
                }
                // One second of game time after each tap lets the turn finish before isCorrect is
                // read again.
                host.runFor(1f);
            }
        }
        // Leaving "ClearFinishedStep" is taken as the puzzle's finish, and isSolved must then be
        // true.
        host.waitFor("the finished picture", () -> !"ClearFinishedStep".equals(stage()));
        assertTrue(world.isSolved());
        host.waitForEnd(game);
    }

    /**
     * Drags the first strip onto the slot of its correct index and checks the two strips swap,
     * then drags misplaced strips until the order is solved and the game ends.
     */
    @Test
    public void orderSwapsTheStripsADraggedStripPassesAndEndsInOrder() throws Exception {
        JadeGame<?, ?> game = host.launch("object.puzzle.order");
        ObjectPuzzleOrderWorld world = ProgramHost.world();
        host.waitFor("the strips to drag", () -> "PlayRoundAction".equals(stage()) && world.pieces.get(0).isEnabled());
        ObjectPuzzleOrderEntity first = world.pieces.get(0);
        // getCorrectIdx is the strip's correct index in world.pieces, and slotX is the centre of
        // the strip that now sits at that index.
        int target = first.getCorrectIdx();
        float slotX = world.pieces.get(target).getCenterX();
        // The drag moves only along x and keeps the strip's own y.
        host.dragAt(first.getCenterX(), first.getCenterY(), slotX, first.getCenterY());
        // The test treats the order of world.pieces as the slot order, so after the drop the strip
        // must be at the target index, with its centre within 1 pixel of that slot.
        host.waitFor("the strip in the slot it was dropped on",
                () -> world.pieces.indexOf(first) == target && Math.abs(first.getCenterX() - slotX) <= 1f);
        assertEquals("the strip takes the slot it was dropped on", target, world.pieces.indexOf(first));
        assertEquals(slotX, first.getCenterX(), 1f);

        // Each pass drags the first misplaced strip onto the strip at its correct index and then
        // rescans from the start.
        while (!world.isSolvedInOrder()) {
            for (int i = 0; i < world.pieces.size(); i++) {
                ObjectPuzzleOrderEntity piece = world.pieces.get(i);
                if (piece.getCorrectIdx() != i) {
                    float x = world.pieces.get(piece.getCorrectIdx()).getCenterX();
                    host.dragAt(piece.getCenterX(), piece.getCenterY(), x, piece.getCenterY());
                    host.runFor(1f);
                    // break is needed because a swap reorders world.pieces, so indexes read
                    // earlier in the pass no longer hold.
                    break;
                }
            }
        }
        // boardSolved must be set and the play step left before the game's end is awaited.
        host.waitFor("the whole picture", () -> world.boardSolved && !"PlayRoundAction".equals(stage()));
        host.waitForEnd(game);
    }

    /**
     * Checks the vehicles stand between the screen's left edge and the truck, refuses a wrong
     * vehicle, loads the right vehicle in each of three rounds, then taps the magnet three times
     * and checks where it and two other entities stand.
     */
    @Test
    public void carpickupLoadsTheVehicleOfTheWordOnTheTruckAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.select.carpickup");
        ObjectSelectCarpickupWorld world = ProgramHost.world();
        host.waitFor("the vehicles to pick", () -> "VehicleSelectStep".equals(stage()));
        // firstVehicle is the vehicle to load, otherVehicles holds the others, and spawnedVehicles
        // is the list the test counts as the load.
        SpineAnimationEntity right = field(world, "firstVehicle");
        EntityList<SpineAnimationEntity> others = field(world, "otherVehicles");
        EntityList<SpineAnimationEntity> loaded = field(world, "spawnedVehicles");
        SpineAnimationEntity truck = field(world, "truck");
        SpineAnimationEntity wrong = others.get(others.size() - 1);
        // The four vehicles, driven in from the left, stand in view on the street left of the truck
        EntityList<SpineAnimationEntity> vehicles = field(world, "vehicles");
        // In world coordinates each vehicle must span from x at least 0 to a right edge no further
        // than the truck's left x.
        for (SpineAnimationEntity vehicle : vehicles) {
            assertTrue(vehicle.getX() + " to " + (vehicle.getX() + vehicle.getWidth()),
                    vehicle.getX() >= 0 && vehicle.getX() + vehicle.getWidth() <= truck.getX());
        }
        host.drag(wrong, truck);
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        // The load stays empty and the select step goes on after the wrong drop.
        assertEquals("a wrong vehicle is not loaded", 0, loaded.size());
        assertEquals("VehicleSelectStep", stage());

        host.drag(right, truck);
        // Three waits in turn: the load counts one, the first round's step ends, and the select
        // step comes back for round 2.
        host.waitFor("the vehicle on the truck", () -> loaded.size() == 1);
        host.waitFor("the round to end", () -> !"VehicleSelectStep".equals(stage()));
        host.waitFor("the vehicles of the second round", () -> "VehicleSelectStep".equals(stage()));
        assertEquals(1, loaded.size());
        // the vehicles of the second and third words, then the magnet unloads them, and the game ends
        for (int round = 1; round < 3; round++) {
            int count = round + 1;
            host.waitFor("the vehicles of round " + round, () -> "VehicleSelectStep".equals(stage()));
            // firstVehicle is read again each round rather than reusing right, because the field
            // is expected to hold the new round's vehicle.
            host.drag((SpineAnimationEntity) field(world, "firstVehicle"), truck);
            host.waitFor("the vehicle of round " + round + " on the truck", () -> loaded.size() == count);
            host.waitFor("round " + round + " to end", () -> !"VehicleSelectStep".equals(stage()));
        }
        // the magnet, tapped each time it is down, lifts the three off the truck
        SpineAnimationEntity magnet = field(world, "magnet");
        // One lift for each of the three loaded vehicles; each tap waits for the magnet enabled,
        // visible and playing "idle" on track 0.
        for (int lift = 0; lift < 3; lift++) {
            host.waitFor("the magnet down", () -> magnet.isEnabled() && magnet.isVisible()
                    && "idle".equals(magnet.getAnimationName(0)));
            if (lift == 0) {
                // In the view panned with the truck the magnet hangs over the load it lifts, and the
                // police car (driven by) and the hand stand on the screen
                SpineAnimationEntity load = loaded.get(0);
                // A tolerance of half the load's width keeps the magnet's centre inside the load's
                // horizontal span.
                assertEquals("the magnet over the load", load.getCenterX(), magnet.getCenterX(), load.getWidth() / 2);
                for (String name : new String[]{"police_car", "hand"}) {
                    Entity thing = world.findEntity(name);
                    // Both edges are converted to screen x and must fall within 0 to 1200, the
                    // width set by the test configuration.
                    float from = ProgramHost.toScreen(thing.getX(), thing.getY()).x;
                    float to = ProgramHost.toScreen(thing.getX() + thing.getWidth(), thing.getY()).x;
                    assertTrue(name + " on the screen, at x " + from + ".." + to, from >= 0 && to <= 1200);
                }
            }
            host.tap(magnet);
        }
        host.waitForEnd(game);
    }

    /**
     * Taps the wrong creature and checks it is refused, then the right one, checks that the wrong
     * one ignores a tap while it plays "idle2", and plays every later round until the game ends.
     */
    @Test
    public void synonymTakesTheCreatureOfTheWordAndNotTheOther() throws Exception {
        JadeGame<?, ?> game = host.launch("object.select.synonym");
        ObjectSelectSynonymWorld world = ProgramHost.world();
        // Index 1 being set and enabled is taken as both choices being ready; the code assumes
        // exactly two.
        host.waitFor("the choices", () -> world.choiceEntities[1] != null && world.choiceEntities[1].isEnabled());
        // isRight decides which choice is right; wrong is then simply the other of the two.
        ObjectSelectSynonymEntity right = world.choiceEntities[0].isRight() ? world.choiceEntities[0] : world.choiceEntities[1];
        ObjectSelectSynonymEntity wrong = right == world.choiceEntities[0] ? world.choiceEntities[1] : world.choiceEntities[0];
        assertEquals(world.targetWord, right.getName());
        assertNotEquals("the other choice is another creature", right.getName(), wrong.getName());
        host.tap(wrong);
        // The wrong creature being enabled again marks its refusal as finished: no creature is
        // taken and the round stays 0.
        host.waitFor("the choices back after the wrong one", () -> wrong.isEnabled());
        assertNull("a wrong creature is not taken", world.alienEntity);
        assertEquals(0, world.roundIndex);

        host.tap(right);
        // The refused creature plays wrong2 as the round is won: a tap on it while the pair leaves
        // (read at once, before the round ends) is not answered
        for (long end = System.currentTimeMillis() + 60000; !"idle2".equals(wrong.getAnimationName(0))
                && System.currentTimeMillis() < end; ) {
            // Polls in steps of 0.05 seconds of game time until the wrong creature plays "idle2",
            // bounded by 60 seconds of wall-clock time rather than game time.
            host.runFor(0.05f);
        }
        // Round 0 still running shows the next tap lands before the won round ends.
        assertEquals("the round is still on", 0, world.roundIndex);
        host.tap(wrong);
        // The tap is read at once with no game time run, so "idle2" unchanged means the tap got no
        // answer.
        assertEquals("a creature tapped after the round is won stays still", "idle2", wrong.getAnimationName(0));
        host.waitFor("the right creature taken", () -> world.alienEntity == right);
        host.waitFor("the second word", () -> world.roundIndex == 1);
        assertEquals(ProgramHost.current().getWords()[1], world.targetWord);
        // The explicit Float type argument makes field return a Float, which is unboxed to compare
        // with 12 degrees.
        host.waitFor("the clock hand to tick on past 6 degrees", () -> ProgramHost.<Float>field(world, "clockAngle") >= 12);
        // the creatures of the other words end the game
        for (int round = 1; round < game.getWords().length && ProgramHost.current() == game; round++) {
            int current = round;
            // Besides the game ending, the wait needs the round index, both choices enabled, and
            // the creature taken last round being neither of the new choices.
            host.waitFor("the choices of round " + round, () -> ProgramHost.current() != game
                    || world.roundIndex == current && world.choiceEntities[1] != null && world.choiceEntities[0].isEnabled()
                    && world.choiceEntities[1].isEnabled() && world.alienEntity != world.choiceEntities[0]
                    && world.alienEntity != world.choiceEntities[1]);
            if (ProgramHost.current() == game) {
                ObjectSelectSynonymEntity other = world.choiceEntities[0].isRight() ? world.choiceEntities[1] : world.choiceEntities[0];
                host.tap(world.choiceEntities[0].isRight() ? world.choiceEntities[0] : world.choiceEntities[1]);
                // a creature raised in this round plays wrong2 as the round is won and stays still
                host.waitFor("the other creature's wrong2 played", () -> "idle2".equals(other.getAnimationName(0)));
                assertFalse("the other creature of round " + round + " takes no tap", other.isEnabled());
                host.waitFor("round " + round + " taken", () -> world.roundIndex > current || ProgramHost.current() != game);
            }
        }
        host.waitForEnd(game);
    }

    /** The cell of the current level that takes the shape type (and is still empty), or null. */
    private static ObjectPuzzleGridBound emptyCell(ObjectPuzzleGridWorld world, int shapeType) {
        // Returns the first cell in bounds order that has the type and still has FLAG_NOT_MATCHED,
        // the flag the test reads as an empty cell.
        for (ObjectPuzzleGridBound bound : world.bounds) {
            if (bound.getShapeType() == shapeType && bound.getFlagInfo() == ObjectPuzzleGridBound.FLAG_NOT_MATCHED) {
                return bound;
            }
        }
        return null;
    }

    /** The shape to pick of the type, once it has grown in, or null. */
    private static ObjectPuzzleGridShapeEntity shapeToPick(ObjectPuzzleGridWorld world, int shapeType) {
        for (ObjectPuzzleGridShapeEntity shape : world.shapeEntities) {
            // A scale of exactly 1 and the enabled flag together mark a shape as fully grown in
            // and ready to pick; a shape still scaling is skipped.
            if (shape.getShapeType() == shapeType && shape.isEnabled() && shape.getScaleX() == 1f) {
                return shape;
            }
        }
        return null;
    }

    /**
     * Taps a wrong word card and then the right one, drops a type 0 shape on a type 1 cell and
     * checks it is refused, fills the type 0 cells, then keeps filling empty cells until the game
     * ends.
     */
    @Test
    public void gridTakesTheRightWordThenFillsTheCellsOfAShapeOnlyWhereItFits() throws Exception {
        JadeGame<?, ?> game = host.launch("object.puzzle.grid");
        ObjectPuzzleGridWorld world = ProgramHost.world();
        // The third card at full scale is taken as all three cards grown in and ready.
        host.waitFor("the word cards", () -> world.wordEntities[2] != null && world.wordEntities[2].getScaleX() == 1f);
        TextureRegion rightRegion = world.getAsset().getRegion(ObjectPuzzleGridWorld.WORD_RIGHT);
        ObjectPuzzleGridWordEntity right = null;
        ObjectPuzzleGridWordEntity wrong = null;
        for (ObjectPuzzleGridWordEntity card : world.wordEntities) {
            // The same part of the atlas page (the world draws y down, so the card's picture may be flipped)
            TextureRegion picture = card.getSprite();
            // The smaller of V and V2 is compared, so a flipped picture still matches: a region
            // with V 0.25 and V2 0.5 and a card with V 0.5 and V2 0.25 both give 0.25.
            if (picture.getTexture() == rightRegion.getTexture() && picture.getU() == rightRegion.getU()
                    && Math.min(picture.getV(), picture.getV2()) == Math.min(rightRegion.getV(), rightRegion.getV2())) {
                right = card;
            } else {
                wrong = card;
            }
        }
        assertNotNull(right);
        host.tap(wrong);
        host.waitFor("a wrong word not taken", wrong::isEnabled);
        // The check mark stays hidden after the wrong card.
        assertFalse(world.checkEntity.isVisible());

        host.tap(right);
        host.waitFor("the shapes of the first level", () -> shapeToPick(world, 0) != null && shapeToPick(world, 1) != null);
        // The first level is expected to have four cells.
        assertEquals(4, world.bounds.size());
        ObjectPuzzleGridShapeEntity shape = shapeToPick(world, 0);
        ObjectPuzzleGridBound otherCell = emptyCell(world, 1);
        // A type 0 shape is dropped on the centre of a type 1 cell.
        host.dragAt(shape.getCenterX(), shape.getCenterY(), otherCell.getCenterPosition().x, otherCell.getCenterPosition().y);
        host.runFor(1f);
        // The cell keeps FLAG_NOT_MATCHED, and a type 0 cell is still empty, so the drop changed
        // nothing.
        assertEquals("a shape on a cell of another shape is not taken", ObjectPuzzleGridBound.FLAG_NOT_MATCHED, otherCell.getFlagInfo());
        assertNotNull(emptyCell(world, 0));

        host.waitFor("the shape again", () -> shapeToPick(world, 0) != null);
        ObjectPuzzleGridShapeEntity again = shapeToPick(world, 0);
        ObjectPuzzleGridBound cell = emptyCell(world, 0);
        host.dragAt(again.getCenterX(), again.getCenterY(), cell.getCenterPosition().x, cell.getCenterPosition().y);
        // One drop must fill every type 0 cell, while the type 1 cell stays empty and the level
        // index stays 0.
        host.waitFor("the cells of the shape filled", () -> emptyCell(world, 0) == null);
        assertEquals("the cells of the other shape stay empty", ObjectPuzzleGridBound.FLAG_NOT_MATCHED, otherCell.getFlagInfo());
        assertEquals(0, world.currentIndex);
        // each shape on its empty cells, level after level, ends the game
        for (int i = 0; i < 200 && ProgramHost.current() == game; i++) {
            ObjectPuzzleGridShapeEntity next = null;
            ObjectPuzzleGridBound empty = null;
            for (ObjectPuzzleGridBound bound : new java.util.ArrayList<>(world.bounds)) {
                if (next == null && bound.getFlagInfo() == ObjectPuzzleGridBound.FLAG_NOT_MATCHED
                        && shapeToPick(world, bound.getShapeType()) != null) {
                    next = shapeToPick(world, bound.getShapeType());
                    empty = bound;
                }
            }
            // If no shape is ready the pass only runs one second of game time.
            if (next != null) {
                host.dragAt(next.getCenterX(), next.getCenterY(), empty.getCenterPosition().x, empty.getCenterPosition().y);
            }
            host.runFor(1f);
        }
        host.waitForEnd(game);
    }
}

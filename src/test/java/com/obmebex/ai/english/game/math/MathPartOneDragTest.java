/*
 * More math games of part one (put, calculate, color, select), each launched by its type through
 * the program's own launch with the arguments its lesson in the data gives it: its world builds and
 * one play step does what the game's rules say (the right answer is taken and the game goes on; a
 * wrong one is sent back); each is then played to its end.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs each game under Robolectric on a landscape screen qualified as 1200 by 800 dp at mdpi, the
 * size against which the positions checked below are measured.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathPartOneDragTest {

    /**
     * Each test reaches the program only through this rule: it launches the game, runs game time,
     * waits on conditions and sends taps and drags.
     */
    @Rule
    public final ProgramHost host = new ProgramHost();

    /** Waits until the world's current stage is of the named class (and, when above -1, of that round). */
    private void waitForStage(JadeWorld<?, ?> world, String stage, int index) throws InterruptedException {
        // The stage is checked for null before its class name is read, and its "index" field is
        // read by reflection only when index is 0 or more, so passing -1 accepts any round of that
        // stage class.
        host.waitFor(stage + " " + index, () -> world.getCurrentStage() != null
                && world.getCurrentStage().getClass().getSimpleName().equals(stage)
                && (index < 0 || (int) field(world.getCurrentStage(), "index") == index));
    }

    @Test
    public void colorBoxTakesAThingIntoTheBoxOfTheRoundAndSendsItBackFromAnother() throws Exception {
        // The game is chosen by its type string alone; the host gives it the arguments its lesson
        // carries.
        JadeGame<?, ?> game = host.launch("math.color.box");
        // The world is read after launch and is the one whose private fields are then read by name
        // through field.
        JadeWorld<?, ?> world = ProgramHost.world();
        // Waiting for round 0 first means the boxes and things lists below already exist when they
        // are read.
        waitForStage(world, "PutStep", 0);
        // field returns the world's own list, not a snapshot, so later size checks see things
        // leave it as they are taken.
        List<Entity> boxes = field(world, "boxes");
        List<Entity> things = field(world, "objects");
        // Three things, one for each of the three rounds played below.
        assertEquals(3, things.size());
        // each box is drawn centred on its table point (box_pos1-3 at 221|600|979, 239)
        for (int i = 0; i < boxes.size(); i++) {
            // The box's drawn rectangle is compared with the point named box_pos plus its
            // one-based number.
            com.badlogic.gdx.math.Rectangle drawn = boxes.get(i).getBounds();
            com.badlogic.gdx.math.Vector2 point = ProgramHost.find("box_pos" + (i + 1)).getPosition();
            // Both sides are compared as "x,y" text, and the drawn middle is rounded and given
            // ".0", so the point must have whole coordinates. A middle of 221.4 reads "221.0" and
            // matches a point at 221.0.
            assertEquals("box " + (i + 1) + " centred on its point, drawn at " + drawn, point.x + "," + point.y,
                    Math.round(drawn.x + drawn.width / 2) + ".0," + Math.round(drawn.y + drawn.height / 2) + ".0");
        }
        // the things fall down from where they wait onto the floor, under the desk, on the screen
        com.badlogic.gdx.math.Rectangle desk = ProgramHost.find("scene_desk").getBounds();
        // The transition entity must not overlap the desk, or it would hide the things as they
        // fall.
        com.badlogic.gdx.math.Rectangle transition = ProgramHost.find("scene_transition").getBounds();
        assertFalse("the scene transition, drawn at " + transition + ", leaves the desk in sight", transition.overlaps(desk));
        for (Entity each : things) {
            // The wait's lowest y is the thing's ORIGIN_POSITION y less half its height. A thing
            // 80 high waiting at y 300 must reach at least 260.
            float waited = ((com.badlogic.gdx.math.Vector2) each.getProperty("ORIGIN_POSITION")).y - each.getHeight() / 2;
            // Each thing must also lie past the desk's far edge and end within the world's height;
            // the things are waited on one after another.
            host.waitFor("a thing fallen from " + waited + " onto the floor", () -> each.getY() >= waited
                    && each.getY() >= desk.y + desk.height && each.getY() + each.getHeight() <= world.getWorldHeight());
        }
        // the hint hand drags to the middle of the last box it shows
        com.badlogic.gdx.math.Vector2 last = boxes.get(2).getBounds().getCenter(new com.badlogic.gdx.math.Vector2());
        // The hand counts as there within 1 unit of that middle.
        host.waitFor("the hint hand on the middle of box 3", () -> ProgramHost.find("spine_hint").getPosition().dst(last) <= 1f);
        // The test takes the first thing as the one that belongs to round 0's box, which is box 0.
        Entity thing = things.get(0);

        // ORIGIN_POSITION is compared with the thing's middle below, so the value it holds is
        // where the thing's middle rests.
        com.badlogic.gdx.math.Vector2 home = (com.badlogic.gdx.math.Vector2) thing.getProperty("ORIGIN_POSITION");
        // Box 1 is not round 0's box, so this drop must be refused.
        host.drag(thing, boxes.get(1));
        // The thing must be enabled again and back within 1 unit of its home before the next drag.
        host.waitFor("the thing back on its place from the other box", () -> thing.isEnabled() && thing.getCenterPosition().dst(home) <= 1f);
        // A refused thing stays in the world's list, so the list still holds all three.
        assertEquals("a thing in another box is not taken", 3, things.size());

        // Box 0 is round 0's box, so this drop is the one that is taken.
        host.drag(thing, boxes.get(0));
        // the thing taken goes into its box: its middle on the box's drawn middle
        com.badlogic.gdx.math.Rectangle first = boxes.get(0).getBounds();
        // The box's bounds are read after the drop, and the thing's middle must come within 1 unit
        // of their middle.
        host.waitFor("the thing in the middle of its box", () -> thing.getCenterPosition()
                .dst(first.x + first.width / 2, first.y + first.height / 2) <= 1f);
        // Round 1 starting is what shows that the game went on after the taken thing.
        waitForStage(world, "PutStep", 1);
        // The taken thing leaves the list, so the size falls from 3 to 2.
        assertEquals("the thing in the box of the round stays there", 2, things.size());
        // Each later round: the thing of the box's colour into it, until the game ends
        for (int round = 1; round < 3; round++) {
            // Round r uses box r, so rounds 1 and 2 use the second and third boxes.
            Entity box = boxes.get(round);
            waitForStage(world, "PutStep", round);
            // A thing belongs to a box when their tags are equal; Objects.equals also lets two
            // null tags match. get throws if no remaining thing has the box's tag.
            Entity next = things.stream().filter(each -> java.util.Objects.equals(each.getTag(), box.getTag())).findFirst().get();
            // The thing may still be disabled from the last round's taking, so the drag waits for
            // it.
            host.waitFor("the thing to drag", next::isEnabled);
            host.drag(next, box);
            // Each taken thing leaves one fewer: round 1 leaves 1, round 2 leaves 0.
            int left = 2 - round;
            host.waitFor("the thing in its box", () -> things.size() == left);
        }
        // After the last round the test waits, through MathPlay, for the argument screen that
        // follows the game.
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void selectStarCountsTheThingsTakesTheStarOfTheCountAndEnds() throws Exception {
        JadeGame<?, ?> game = host.launch("math.select.star");
        JadeWorld<?, ?> world = ProgramHost.world();
        // Before the stars are built the field is null, so the condition checks it before reading
        // the three stars.
        host.waitFor("the stars", () -> {
            Entity[] stars = field(world, "stars");
            return stars != null && stars[0].isEnabled() && stars[1].isEnabled() && stars[2].isEnabled();
        });
        Entity[] stars = field(world, "stars");
        // count is the number of things to tap and also the number the right star must show.
        int count = field(world, "count");
        // The things to count lie on the screen, and each one tapped is counted once
        List<Entity> items = field(world, "items");
        // The stage is still ResultStep while the things are counted.
        assertEquals("ResultStep", world.getCurrentStage().getClass().getSimpleName());
        // Only the first count items are tapped; the items list must hold at least that many.
        for (int i = 0; i < count; i++) {
            Entity item = items.get(i);
            assertTrue("a thing to count lies on the screen", item.getY() >= 0
                    && item.getY() + item.getHeight() <= world.getWorldHeight());
            // Tapped again should it come before the things take taps (after the instruction)
            for (int tap = 0; tap < 10 && (int) field(world, "nextBubbleIndex") == i + 1; tap++) {
                // Each tap costs 0.5 seconds of game time, so up to 10 taps give the thing 5
                // seconds to start taking taps.
                host.tapAt(item.getCenterX(), item.getCenterY());
                host.runFor(0.5f);
            }
            // nextBubbleIndex is i + 1 before the thing is counted and i + 2 after. For the first
            // thing it goes from 1 to 2.
            assertEquals("the thing is counted", i + 2, (int) field(world, "nextBubbleIndex"));
        }
        Entity right = null;
        Entity wrong = null;
        // The star whose number field equals count is the right one; any other star becomes wrong,
        // and with several others the last of them is kept.
        for (Entity star : stars) {
            // The cast to SpineAnimationEntity means every star must be a Spine animation with a
            // slot named choice_att.
            assertNotNull("each star shows its number",
                    ((com.obmebex.gdx.animation.SpineAnimationEntity) star).getSkeleton().findSlot("choice_att").getAttachment());
            if ((int) field(star, "number") == count) {
                right = star;
            } else {
                wrong = star;
            }
        }
        float x = wrong.getCenterX();
        float y = wrong.getCenterY();
        // The wrong star is dragged from its middle to the point (600, 500), the same point the
        // right star is dragged to below.
        host.dragAt(x, y, 600, 500);
        // A final copy of wrong lets the wait's lambda read it.
        Entity dropped = wrong;
        // Only the x of the middle is waited on; the assert that follows checks the same value
        // once the wait is over.
        host.waitFor("another number back in its place", () -> Math.abs(dropped.getCenterX() - x) <= 1f);
        assertEquals("another number goes back to its place", x, wrong.getCenterX(), 1f);
        assertEquals("ResultStep", world.getCurrentStage().getClass().getSimpleName());

        // The right star is dragged to the same point; this drag is the one the game takes.
        host.dragAt(right.getCenterX(), right.getCenterY(), 600, 500);
        // The stars are locked in the frame that takes the release, which a busy machine can delay
        host.waitFor("the stars are locked once the count is taken", () -> !dropped.isEnabled());
        // The count is taught, then the game ends
        MathPlay.waitForArgumentScreen(host, game);
        // After the game ends, the right star's corner must lie below the world's width and
        // height.
        assertTrue("the star of the count flew into the trick, on the screen", right.getX() < world.getWorldWidth()
                && right.getY() < world.getWorldHeight());
    }

    @Test
    public void calculateBubbleTakesTheTwoNumbersOfTheSumAndSendsAWrongOneBack() throws Exception {
        JadeGame<?, ?> game = host.launch("math.calculate.bubble");
        JadeWorld<?, ?> world = ProgramHost.world();
        // -1 accepts any DragSetupStep, since only its class matters here.
        waitForStage(world, "DragSetupStep", -1);
        List<Entity> bubbles = field(world, "bubbleEntities");
        com.obmebex.gdx.animation.SpineAnimationEntity sum = field(world, "questionEntity");
        int first = field(world, "firstNumber");
        int second = field(world, "secondNumber");
        int answer = field(world, "answer");
        com.obmebex.gdx.animation.SpineAnimationEntity box = field(world, "boxEntity");
        // Only the x is compared: the sum's middle and the groove's middle must lie within 1 unit.
        assertEquals("the sum stands centred on the box's first groove", box.getSlotCenter("box_star_groove1").x, sum.getCenterX(), 1f);
        // Bone world coordinates are taken in the box's skeleton, so the box's own place is added.
        // They are read now, before the box opens.
        com.badlogic.gdx.math.Vector2 treasureBone = new com.badlogic.gdx.math.Vector2(box.getX() + box.getBone("bone").getWorldX(), box.getY() + box.getBone("bone").getWorldY());
        Entity firstBubble = null;
        Entity secondBubble = null;
        Entity decoy = null;
        // The first bubble of each number is taken. When both numbers are equal, say 2 and 2, the
        // first 2 becomes firstBubble and the next 2 falls through to secondBubble. decoy is the
        // last bubble that is neither number and cannot complete the sum with first.
        for (Entity bubble : bubbles) {
            int number = (Integer) bubble.getProperty("NUMBER");
            if (number == first && firstBubble == null) {
                firstBubble = bubble;
            } else if (number == second && secondBubble == null) {
                secondBubble = bubble;
            } else if (number != first && number != second && first + number != answer) {
                decoy = bubble;
            }
        }
        // The base slot middles are read once and reused as the drop points for every round.
        com.badlogic.gdx.math.Vector2 base1 = sum.getSlotCenter("base1");
        com.badlogic.gdx.math.Vector2 base2 = sum.getSlotCenter("base2");
        host.dragAt(firstBubble.getCenterX(), firstBubble.getCenterY(), base1.x, base1.y);
        Entity placed = firstBubble;
        // The game records the base a bubble sits on in its SLOT property as the text "1" or "2".
        host.waitFor("the bubble on the first base", () -> "1".equals(placed.getProperty("SLOT")));
        assertEquals("the bubble sits on the first base", "1", firstBubble.getProperty("SLOT"));
        // localToWorld of the zero vector gives the base bone's origin in skeleton space, and
        // adding the sum's place moves it onto the screen.
        com.badlogic.gdx.math.Vector2 point1 = sum.getSkeleton().findSlot("base1").getBone().localToWorld(new com.badlogic.gdx.math.Vector2()).add(sum.getX(), sum.getY());
        // (it shrinks about its corner, so its middle may lie short of the point by the quarter it shrank by;
        // the point is the base bone's read with the sum's place: without it the bubble stood at the screen's top left)
        assertEquals("its middle on the base's point, where a touch lifts it out again", 0f, firstBubble.getCenterPosition().dst(point1),
                firstBubble.getBounds().width / 4);
        // The decoy cannot complete the sum, because first plus its number is not the answer, so
        // the game must refuse it on base2.
        Entity wrong = decoy;
        host.dragAt(wrong.getCenterX(), wrong.getCenterY(), base2.x, base2.y);
        // A refused bubble is enabled again, and its SLOT is cleared to null.
        host.waitFor("the wrong number back", () -> wrong.isEnabled() && wrong.getProperty("SLOT") == null);
        assertEquals("a wrong sum is not taken", "DragSetupStep", world.getCurrentStage().getClass().getSimpleName());

        // With both right numbers placed the round ends, and the stage leaves DragSetupStep.
        host.dragAt(secondBubble.getCenterX(), secondBubble.getCenterY(), base2.x, base2.y);
        host.waitFor("the next round", () -> !world.getCurrentStage().getClass().getSimpleName().equals("DragSetupStep"));
        // The next two rounds: the two numbers of the sum onto their bases, and the third ends the game
        com.obmebex.gdx.jade.GameStage last = null;
        for (int round = 1; round < 3; round++) {
            com.obmebex.gdx.jade.GameStage before = last;
            // In round 1 before is still null; round 0's stage has already left by now, so any
            // DragSetupStep whose bubbles are all enabled is the new round.
            host.waitFor("the bubbles of round " + round, () -> world.getCurrentStage() != null && world.getCurrentStage() != before
                    && world.getCurrentStage().getClass().getSimpleName().equals("DragSetupStep")
                    && ((List<Entity>) field(world, "bubbleEntities")).stream().allMatch(Entity::isEnabled));
            last = world.getCurrentStage();
            // The bubbles and numbers are read again each round, because the round's stage sets
            // them anew.
            List<Entity> next = field(world, "bubbleEntities");
            int[] numbers = {field(world, "firstNumber"), field(world, "secondNumber")};
            String[] bases = {"base1", "base2"};
            for (int i = 0; i < 2; i++) {
                int number = numbers[i];
                // Requiring SLOT to be null skips a bubble already placed, so two equal numbers
                // take two different bubbles.
                Entity bubble = next.stream().filter(each -> (Integer) each.getProperty("NUMBER") == number
                        && each.getProperty("SLOT") == null).findFirst().get();
                com.badlogic.gdx.math.Vector2 base = sum.getSlotCenter(bases[i]);
                host.dragAt(bubble.getCenterX(), bubble.getCenterY(), base.x, base.y);
                String slot = String.valueOf(i + 1);
                // (the last drop opens the box at once: the wait for the treasure follows straight on)
                if (round < 2 || i == 0) {
                    host.waitFor("the bubble on its base", () -> slot.equals(bubble.getProperty("SLOT"))
                            || world.getCurrentStage() == null || !world.getCurrentStage().getClass().getSimpleName().equals("DragSetupStep"));
                }
            }
        }
        // The treasure shows only while it greets and talks (about half a second with the placeholders
        // and no sentence recording), then the game ends and it is disposed: its middle is read while it shows
        com.badlogic.gdx.math.Vector2 treasure = new com.badlogic.gdx.math.Vector2();
        // The treasure is the first Spine entity other than the box and the sum that is visible,
        // not disposed and scaled below 0.5. Each poll that finds it writes its middle into
        // treasure.
        host.waitFor("the treasure out of the box", () -> world.getEntities().stream().filter(each -> each instanceof com.obmebex.gdx.animation.SpineAnimationEntity
                && each != box && each != sum && !each.isDisposed() && each.isVisible() && each.getScaleX() < 0.5f).findFirst()
                .map(each -> treasure.set(each.getCenterX(), each.getCenterY())).isPresent());
        // The middle read while the treasure showed must lie within 1 unit of the bone point taken
        // before the box opened.
        assertEquals("the treasure stands on the box's bone", treasureBone.x, treasure.x, 1f);
        assertEquals("the treasure stands on the box's bone", treasureBone.y, treasure.y, 1f);
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void calculateHouseTakesTheBoardOfTheCharactersThatWentInAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("math.calculate.house");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The stage may come before its answer board exists or shows, so all three are checked in
        // order.
        host.waitFor("the number boards", () -> world.getCurrentStage() instanceof com.obmebex.ai.english.numbergame.NumberBoardLevel
                && ((com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage()).getAnswerBoard() != null
                && ((com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage()).getAnswerBoard().isVisible());
        com.obmebex.ai.english.numbergame.NumberBoardLevel<?> level = (com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage();
        // 1.5 seconds of game time pass before the first tap.
        host.runFor(1.5f);
        com.obmebex.ai.english.widget.NumberBoard right = level.getAnswerBoard();
        // The first board's answer is 2.
        assertEquals("the first board asks for the two that went in (2a1=3)", 2, right.getNumber());
        Entity wrong = null;
        // wrong is the last board that is not the answer board.
        for (Entity board : level.getBoards()) {
            if (board != right) {
                wrong = board;
            }
        }
        host.tap(wrong);
        // Touch turns off while the game answers a wrong tap, so the test waits until it is on
        // again before checking the stage.
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertTrue("another number is not taken", world.getCurrentStage() == level);
        host.tap(right);
        // A new stage object shows that the board was taken and the game moved on.
        host.waitFor("the curtain", () -> world.getCurrentStage() != level);
        // Each later board (a count a board, two a round, two rounds): its number, until the game ends
        Object last = level;
        // Three more boards follow the first, four in all.
        for (int board = 1; board < 4; board++) {
            Object before = last;
            // A stage object different from the last one is required, so the same level seen again
            // is not mistaken for the next board.
            host.waitFor("the next number boards", () -> world.getCurrentStage() != before
                    && world.getCurrentStage() instanceof com.obmebex.ai.english.numbergame.NumberBoardLevel
                    && ((com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage()).getAnswerBoard() != null
                    && ((com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage()).getAnswerBoard().isVisible());
            com.obmebex.ai.english.numbergame.NumberBoardLevel<?> next = (com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage();
            last = next;
            host.runFor(1.5f);
            host.tap(next.getAnswerBoard());
            host.waitFor("the board taken", () -> world.getCurrentStage() != next);
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void colorBalloonGivesEachActorTheBalloonOfItsColourAndEnds() throws Exception {
        // This game is opened through openFromGameTest, not launch, and ends with waitForEnd
        // rather than the argument screen.
        JadeGame<?, ?> game = host.openFromGameTest("math.color.balloon");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The balloon list is read once and serves all three rounds; taken balloons stay in it,
        // disabled.
        List<Entity> balloons = field(world, "balloons");
        for (int round = 0; round < 3; round++) {
            waitForStage(world, "BalloonAnswerStep", round);
            // The actor is read from the round's stage, not the world, since each round asks for
            // its own actor.
            Entity actor = field(world.getCurrentStage(), "balloonActor");
            // the asked actor stands wholly on the screen, in its middle
            com.badlogic.gdx.math.Rectangle drawn = actor.getBounds();
            assertTrue("the asked actor on the screen, drawn at " + drawn, drawn.y >= 0 && drawn.y + drawn.height <= world.getWorldHeight());
            // The actor's middle x must lie within 2 units of half the world width.
            assertEquals("the asked actor in the screen's middle, drawn at " + drawn, world.getWorldWidth() / 2, drawn.x + drawn.width / 2, 2f);
            // The right balloon is an enabled one whose view.state.word equals the actor's. equals
            // is called on the balloon's value, which must not be null for any enabled balloon.
            Entity right = balloons.stream().filter(each -> each.isEnabled()
                    && each.getProperty("view.state.word").equals(actor.getProperty("view.state.word"))).findFirst().get();
            for (Entity balloon : balloons) {
                // && binds tighter than ||, so a disabled balloon passes, and an enabled one must
                // be visible and lie within the world's height.
                assertTrue("a balloon to drag shows on the screen", !balloon.isEnabled() || balloon.isVisible()
                        && balloon.getY() >= 0 && balloon.getY() + balloon.getHeight() <= world.getWorldHeight());
            }
            if (round == 0) {
                // A balloon of another colour goes back to where it lay
                Entity wrong = balloons.stream().filter(each -> each != right).findFirst().get();
                // The place is copied, so the saved value stays fixed even if getPosition returns
                // the entity's own vector.
                com.badlogic.gdx.math.Vector2 lay = wrong.getPosition().cpy();
                host.drag(wrong, actor);
                host.waitFor("a balloon of another colour back where it lay", () -> wrong.getPosition().dst(lay) < 2f);
                assertEquals("BalloonAnswerStep", world.getCurrentStage().getClass().getSimpleName());
            }
            host.drag(right, actor);
            // A taken balloon is disabled, and the next round's wait follows.
            host.waitFor("the balloon taken", () -> !right.isEnabled());
        }
        host.waitForEnd(game);
    }

    @Test
    public void putHatDressesEachActorWithThePieceMeantForItAndSendsAMissBack() throws Exception {
        // The first stage name and the two list field names differ between the clothing games, so
        // they are passed in; false stops after the second round begins.
        dressesEachActorAndGoesOnToTheNextRound("math.put.hat", "DefaultStep", "actorList", "clothingList", false);
    }

    @Test
    public void putHatStaysOnATapOnItsBackground() throws Exception {
        JadeGame<?, ?> game = host.launch("math.put.hat");
        JadeWorld<?, ?> world = ProgramHost.world();
        // Any DefaultStep will do, since the background tap does not depend on the round.
        waitForStage(world, "DefaultStep", -1);
        // The game's "back" is the picture behind it, not a way out
        Entity back = ProgramHost.find("back");
        // The entity named back spans the world's width within 1 unit.
        assertEquals(world.getWorldWidth(), back.getWidth(), 1f);
        // The tap falls 20 units in from the background's left edge and from its far y edge.
        host.tapAt(back.getX() + 20, back.getY() + back.getHeight() - 20);
        host.runFor(1f);
        // The same game must still be the host's current one after a second of game time.
        assertEquals("a tap on the background leaves the game running", game, ProgramHost.current());
        assertEquals("DefaultStep", world.getCurrentStage().getClass().getSimpleName());
    }

    @Test
    public void putHatTakesOffTheHatsForItsSecondRoundAndEndsWhenTheyAreSwapped() throws Exception {
        JadeGame<?, ?> game = host.launch("math.put.hat");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The actor and hat lists are read once and reused in both rounds, so the second round's
        // hats are the same entities.
        List<Entity> actors = field(world, "actorList");
        List<Entity> hats = field(world, "clothingList");
        for (int round = 0; round < 2; round++) {
            waitForStage(world, "DefaultStep", -1);
            // The swap takes the hats off the dogs: each lies again where it lay at the start
            host.waitFor("the hats where they lay, to drag", () -> hats.stream().allMatch(hat -> hat.isEnabled()
                    && hat.getCenterPosition().dst((com.badlogic.gdx.math.Vector2) field(hat, "originalPosition")) < 2));
            for (Entity hat : hats) {
                // The dog for a hat is the first actor whose type field equals the hat's
                // targetActorType.
                Entity dog = actors.stream().filter(actor -> field(actor, "type").equals(field(hat, "targetActorType")))
                        .findFirst().get();
                if (round == 0 && hat == hats.get(0)) {
                    // The other dog does not keep it
                    host.drag(hat, actors.stream().filter(actor -> actor != dog).findFirst().get());
                    letSettle(hat);
                    assertFalse("a hat on the other dog is not worn", (boolean) field(hat, "isSettledOnActor"));
                }
                // The drag is given up to three times, stopping once isSettledOnActor is true.
                for (int i = 0; i < 3 && !(boolean) field(hat, "isSettledOnActor"); i++) {
                    host.drag(hat, dog);
                    letSettle(hat);
                }
                assertTrue("round " + (round + 1) + ": the hat is worn", (boolean) field(hat, "isSettledOnActor"));
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void putHat2DressesEachActorWithThePieceMeantForItAndSendsAMissBack() throws Exception {
        dressesEachActorAndGoesOnToTheNextRound("math.put.hat2", "DefaultStep", "actorList", "clothingList", true);
    }

    @Test
    public void putHat4DressesEachActorWithThePieceOfItsColourAndSendsAMissBack() throws Exception {
        dressesEachActorAndGoesOnToTheNextRound("math.put.hat4", "DragDropStep", "actors", "clothings", true);
    }

    @Test
    public void putHat5DressesEachActorWithThePieceOfItsColourAndSendsAMissBack() throws Exception {
        dressesEachActorAndGoesOnToTheNextRound("math.put.hat5", "ClothingDragAction", "actors", "clothings", true);
    }

    // Lets a piece that was let go come to rest (a miss travels back), for up to six seconds
    private void letSettle(Entity piece) throws InterruptedException {
        // Starting from NaN makes the first comparison false, since NaN equals nothing, so at
        // least one step always runs.
        float x = Float.NaN;
        float y = Float.NaN;
        // The loop stops when the piece's x and y match those of the step before, or after 20
        // steps of 0.3 seconds each.
        for (int i = 0; i < 20 && !(piece.getX() == x && piece.getY() == y); i++) {
            x = piece.getX();
            y = piece.getY();
            host.runFor(0.3f);
        }
    }

    /**
     * In the first drag round of a clothing game, each piece dropped on the other actor goes back
     * and the piece dropped on the actor it is meant for is worn; then the second round comes (and,
     * toTheEnd, each round's pieces are worn until the game ends).
     */
    private void dressesEachActorAndGoesOnToTheNextRound(String type, String dragStage, String actorsField,
            String clothingField, boolean toTheEnd) throws Exception {
        JadeGame<?, ?> game = host.launch(type);
        JadeWorld<?, ?> world = ProgramHost.world();
        // -1 accepts any round of the drag stage.
        waitForStage(world, dragStage, -1);
        List<Entity> actors = field(world, actorsField);
        List<Entity> clothing = field(world, clothingField);
        // Only the first two pieces are waited on, so the clothing list must hold at least two.
        host.waitFor("the clothing", () -> clothing.get(0).isEnabled() && clothing.get(1).isEnabled());
        // The loop runs over a copy, so changes the game makes to its list while pieces are worn
        // do not disturb it.
        for (Entity piece : new java.util.ArrayList<>(clothing)) {
            // right is the actor whose type equals the piece's targetActorType, and wrong is the
            // last actor that does not match, so at least two actors are needed.
            String target = field(piece, "targetActorType");
            Entity right = null;
            Entity wrong = null;
            for (Entity actor : actors) {
                if (field(actor, "type").equals(target)) {
                    right = actor;
                } else {
                    wrong = actor;
                }
            }
            // The home middle is read before the wrong drag, so the return can be measured against
            // it.
            float homeX = piece.getCenterX();
            float homeY = piece.getCenterY();
            host.drag(piece, wrong);
            letSettle(piece);
            assertFalse("a piece on the other actor is not worn", (boolean) field(piece, "isSettledOnActor"));
            // The refused piece must come back within 2 units in both x and y.
            assertEquals("the piece is back where it lay", homeX, piece.getCenterX(), 2f);
            assertEquals("the piece is back where it lay", homeY, piece.getCenterY(), 2f);
            // A final copy of the piece lets the lambda below read it.
            Entity worn = piece;
            // Given again should the drag meet the piece before it stood still
            for (int i = 0; i < 3 && !(boolean) field(worn, "isSettledOnActor"); i++) {
                host.drag(worn, right);
                letSettle(worn);
            }
            // After up to three drags, the wait gives the piece time to settle on its actor.
            host.waitFor("the piece worn by the actor it is meant for", () -> (boolean) field(worn, "isSettledOnActor"));
            // A worn piece's rotation must be within 1 degree of 0.
            assertEquals("the piece worn stands upright", 0, worn.getRotation(), 1f);
        }
        // The list is read again here, and the second round shows as the drag stage with its first
        // piece not yet worn.
        host.waitFor("the second round", () -> world.getCurrentStage() != null
                && world.getCurrentStage().getClass().getSimpleName().equals(dragStage)
                && !(boolean) field(((List<?>) field(world, clothingField)).get(0), "isSettledOnActor"));
        // Two rounds in, the game must not yet be complete.
        assertFalse(game.isCompleted());
        // When toTheEnd is true this loop is left only by the return, once the game is no longer
        // the host's current one.
        while (toTheEnd) {
            // The wait ends either when another screen is current or when a round stands ready:
            // the drag stage, every piece enabled, and at least one not yet worn.
            host.waitFor("the next round or the end", () -> ProgramHost.current() != game
                    || world.getCurrentStage() != null && world.getCurrentStage().getClass().getSimpleName().equals(dragStage)
                    && ((List<Entity>) field(world, clothingField)).stream().allMatch(Entity::isEnabled)
                    && ((List<Entity>) field(world, clothingField)).stream().anyMatch(p -> !(boolean) field(p, "isSettledOnActor")));
            if (ProgramHost.current() != game) {
                MathPlay.waitForArgumentScreen(host, game);
                return;
            }
            // The pieces are read again for each round, and a copy is walked, as in the first
            // round.
            for (Entity piece : new java.util.ArrayList<Entity>(field(world, clothingField))) {
                // Here each piece goes straight to its own actor, with no wrong drag first.
                Entity right = actors.stream().filter(actor -> field(actor, "type").equals(field(piece, "targetActorType")))
                        .findFirst().get();
                for (int i = 0; i < 3 && !(boolean) field(piece, "isSettledOnActor"); i++) {
                    host.drag(piece, right);
                    letSettle(piece);
                }
                assertTrue("the piece is worn", (boolean) field(piece, "isSettledOnActor"));
            }
        }
    }
}

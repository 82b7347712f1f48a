/*
 * The math games of part one (put, calculate, color, count, select), each launched by its type
 * through the program's own launch, with the arguments its lesson in the data gives it: its world
 * builds, and one play step does what the game's rules say (the right answer is taken and the game
 * goes on or ends; a wrong one is not taken).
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

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs each game under Robolectric on a landscape screen qualified as 1200 by 800 dp at mdpi,
 * against which the fixed positions below are checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathPartOneTest {

    /**
     * Each test launches its game, runs game time and sends taps and drags only through this rule.
     */
    @Rule
    public final ProgramHost host = new ProgramHost();

    /**
     * The condition holds once every entity in the array is enabled; an empty array holds at once.
     */
    private void waitForAll(String what, Entity[] entities) throws InterruptedException {
        host.waitFor(what, () -> {
            for (Entity entity : entities) {
                if (!entity.isEnabled()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void selectCalendarTakesTheCardOfTheDayAndNotAnother() throws Exception {
        // The game is chosen by its type string, and the host gives it its lesson's arguments.
        JadeGame<?, ?> game = host.launch("math.select.calendar");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The game reports as its asset type the same string it was launched with.
        assertEquals("math.select.calendar", game.getAssetType());
        // cards is read from the world's private field by name through field.
        Entity[] cards = field(world, "cards");
        assertEquals(3, cards.length);
        // The cards are built before they turn enabled, so the checks wait until all three take
        // touches.
        waitForAll("the cards", cards);
        // Each card is drawn about its place (the middle of the row, 660), wholly on the screen
        for (Entity card : cards) {
            com.badlogic.gdx.math.Rectangle drawn = card.getBounds();
            // 800 is the height of the screen this class configures, written here as a fixed
            // number.
            assertTrue("a card lies on the screen, drawn at " + drawn, drawn.y >= 0 && drawn.y + drawn.height <= 800);
        }
        // The cover over the day's cell lies on the calendar (bone39 less (512, 273) is its first cell)
        Entity calendar = world.findEntity("transition");
        Entity cover = field(world, "coverSprite");
        // All four edges of the cover must lie within the calendar's bounds.
        assertTrue("the day's cover lies on the calendar", cover.getX() >= calendar.getX() && cover.getY() >= calendar.getY()
                && cover.getX() + cover.getWidth() <= calendar.getX() + calendar.getWidth()
                && cover.getY() + cover.getHeight() <= calendar.getY() + calendar.getHeight());

        // The day is an int in the world and is turned into text to compare with the card names.
        String day = String.valueOf((int) field(world, "selectedDay"));
        Entity right = null;
        Entity wrong = null;
        // right is the card named with the day, and wrong is the last card of any other name.
        for (Entity card : cards) {
            if (card.getName().equals(day)) {
                right = card;
            } else {
                wrong = card;
            }
        }
        assertNotNull("one card shows the day", right);
        host.tap(wrong);
        // After a wrong tap the cards take touches again, which shows the right card is enabled
        // once more.
        host.waitFor("a wrong day not taken", right::isEnabled);
        assertFalse(game.isCompleted());

        host.tap(right);
        Entity locked = right;
        // Locking disables the right card once it is taken.
        host.waitFor("the right day to lock the cards", () -> !locked.isEnabled());
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void selectBottleTakesTheBottleAskedForAndNotTheOther() throws Exception {
        JadeGame<?, ?> game = host.launch("math.select.bottle");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The bottles are an array field of the world, each holding its shelf in a field named
        // shelf.
        Entity[] bottles = field(world, "bottles");
        waitForAll("the bottles", bottles);
        // Each bottle stands in the middle of its shelf, on the screen
        for (Entity bottle : bottles) {
            com.badlogic.gdx.math.Rectangle drawn = bottle.getBounds();
            com.badlogic.gdx.math.Rectangle shelf = ((Entity) field(bottle, "shelf")).getBounds();
            // The middles in x must agree within 2 units.
            assertEquals("a bottle over its shelf's middle, drawn at " + drawn + " on " + shelf,
                    shelf.x + shelf.width / 2, drawn.x + drawn.width / 2, 2f);
            // The bottle's y plus its height must meet the shelf's y within 2 units.
            assertEquals("a bottle standing on its shelf, drawn at " + drawn + " on " + shelf, shelf.y, drawn.y + drawn.height, 2f);
            // The shelf must lie wholly within the world's width and height.
            assertTrue("a shelf on the screen, at " + shelf, shelf.x >= 0 && shelf.y >= 0
                    && shelf.x + shelf.width <= world.getWorldWidth() && shelf.y + shelf.height <= world.getWorldHeight());
        }

        String answer = field(world, "answer");
        // Only the first two bottles are looked at: the one whose name is the answer is right, and
        // the other is wrong.
        Entity right = bottles[0].getName().equals(answer) ? bottles[0] : bottles[1];
        Entity wrong = right == bottles[0] ? bottles[1] : bottles[0];
        // The refused bottle's shape middle is read before the tap, so its return can be measured
        // against it.
        com.badlogic.gdx.math.Vector2 place = MathPlay.shapeCentre(wrong);
        host.tap(wrong);
        host.waitFor("the other bottle not taken", right::isEnabled);
        // it goes back to where it stood on its shelf, not with its corner on the shelf's corner
        host.waitFor("the other bottle back on its place " + place, () -> {
            // shapeCentre can throw a checked exception, so the condition rethrows it as an
            // AssertionError carrying the cause.
            try {
                return MathPlay.shapeCentre(wrong).dst(place) < 1f;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        host.tap(right);
        // Taking the right bottle disables the other, which is how the lock shows.
        host.waitFor("the bottle asked for to lock both", () -> !wrong.isEnabled());
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void countFruitTakesTheCardOfTheCountAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("math.count.fruit");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The number cards are the world's papers, named by their numbers.
        Entity[] papers = field(world, "papers");
        waitForAll("the cards", papers);

        // targetNumber is text, compared with the card names.
        String target = field(world, "targetNumber");
        Entity right = null;
        Entity wrong = null;
        // right is the card named with the target, and wrong is the last card of any other count.
        for (Entity paper : papers) {
            if (paper.getName().equals(target)) {
                right = paper;
            } else {
                wrong = paper;
            }
        }
        assertNotNull("one card has the count", right);
        // A card of another count let go over the fruit goes back down to the row of cards
        Entity refused = wrong;
        com.badlogic.gdx.math.Vector2 place = MathPlay.shapeCentre(refused);
        // The wrong card is dropped onto the transition entity, the picture the right card flies
        // onto.
        host.drag(refused, world.findEntity("transition"));
        // it lands drawn where it stood (its middle on its place), not with its corner there
        host.waitFor("the refused card back on its place " + place, () -> {
            try {
                return MathPlay.shapeCentre(refused).dst(place) < 1f;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The right card is still enabled, which shows the refusal did not lock the cards.
        assertTrue("a wrong count is not taken", right.isEnabled());

        // The right card flies onto the picture, turned, its middle on bone19's place there
        com.obmebex.gdx.animation.SpineAnimationEntity transition = (com.obmebex.gdx.animation.SpineAnimationEntity) world.findEntity("transition");
        // The bone is read on the game thread through MathPlay.onGameThread, and its world
        // coordinates are moved onto the screen by adding the transition's place.
        com.badlogic.gdx.math.Vector2 bone = MathPlay.onGameThread(() -> new com.badlogic.gdx.math.Vector2(
                transition.findBone("bone19").getWorldX() + transition.getX(), transition.findBone("bone19").getWorldY() + transition.getY()));
        host.tap(right);
        Entity taken = right;
        // The card's shape middle must come within 1 unit of the bone point.
        host.waitFor("the right card drawn with its middle on " + bone, () -> {
            try {
                return MathPlay.shapeCentre(taken).dst(bone) < 1f;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Entity locked = wrong;
        // The wrong card turns disabled once the right one is taken.
        host.waitFor("the right count to lock the cards", () -> !locked.isEnabled());
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void selectOppositeTakesTheOppositeCardAndSendsAnotherBack() throws Exception {
        JadeGame<?, ?> game = host.launch("math.select.opposite");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The cards field may be null or still short of four while the round builds, so both are
        // checked before the fourth card's enabled state.
        host.waitFor("the cards", () -> {
            java.util.List<Entity> cards = field(world, "cards");
            return cards != null && cards.size() == 4 && cards.get(3).isEnabled();
        });
        java.util.List<Entity> cards = field(world, "cards");
        // answerSlot is the entity that cards are dragged onto.
        Entity slot = field(world, "answerSlot");
        Entity right = null;
        Entity wrong = null;
        for (Entity card : cards) {
            // isCorrectDirection is called by reflection through invoke, and its result is unboxed
            // as a boolean.
            if ((boolean) invoke(card, "isCorrectDirection")) {
                right = card;
            } else {
                wrong = card;
            }
        }
        assertNotNull("one card is the opposite", right);
        // The cards stand in their row (middles 150|450|750|1050, 667)
        for (int i = 0; i < cards.size(); i++) {
            // Card i's middle x is 150 + 300 i, so 150, 450, 750 and 1050; all stand at y 667,
            // within 2 units.
            assertEquals("card " + (i + 1) + " at its place", 150 + 300 * i, cards.get(i).getCenterX(), 2);
            assertEquals("card " + (i + 1) + " at its place", 667, cards.get(i).getCenterY(), 2);
        }

        host.drag(wrong, slot);
        // The cards take touches again after a refused drop, which shows the right card enabled
        // once more.
        host.waitFor("the cards to take touches again", right::isEnabled);
        // isMatched stays false on the refused card.
        assertFalse("another word is not taken", (boolean) field(wrong, "isMatched"));

        host.drag(right, slot);
        Entity matched = right;
        host.waitFor("the opposite word on the answer board", () -> (boolean) field(matched, "isMatched"));
        Entity board = world.findEntity("answer");
        // Only the height is compared: the matched card's middle y must agree with the answer
        // board's middle y within 2.
        assertEquals("the matched card at the answer board's middle height (its slot, bone_answer)", board.getCenterY(), matched.getCenterY(), 2);
        // The next two rounds: the opposite card each time, and the third ends the game
        for (int round = 1; round < 3; round++) {
            // A final copy of the round lets the lambda compare it with stageIndex.
            int index = round;
            // The cards are read again, since each round builds a new list; the wait needs the
            // round's stageIndex, four cards, and all of them enabled.
            host.waitFor("the cards of round " + round, () -> {
                java.util.List<Entity> next = field(world, "cards");
                return (int) field(world, "stageIndex") == index && next != null && next.size() == 4
                        && next.stream().allMatch(Entity::isEnabled);
            });
            java.util.List<Entity> next = field(world, "cards");
            // Only the correct card is acted on; the other three are left alone.
            for (Entity card : next) {
                if ((boolean) invoke(card, "isCorrectDirection")) {
                    // a tap on a card judges it as a drop on the board does
                    if (round == 1) {
                        host.tap(card);
                    } else {
                        host.drag(card, slot);
                    }
                    host.waitFor("the opposite word on the answer board", () -> (boolean) field(card, "isMatched"));
                }
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void selectQueueTakesTheOrderedRowAndNotTheOther() throws Exception {
        JadeGame<?, ?> game = host.launch("math.select.queue");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the choices", () -> {
            // The round is ready when the choices field holds two entries and the second is
            // enabled.
            java.util.List<Entity> choices = field(world, "choices");
            return choices != null && choices.size() == 2 && choices.get(1).isEnabled();
        });
        java.util.List<Entity> choices = field(world, "choices");
        // answerIndex is 0 or 1, so 1 - answerIndex picks the other choice.
        int answer = field(world, "answerIndex");
        Entity right = choices.get(answer);
        Entity wrong = choices.get(1 - answer);

        host.tap(wrong);
        // After a wrong tap the choices take touches again, which shows the right one enabled once
        // more.
        host.waitFor("the choices back after the wrong one", right::isEnabled);
        assertFalse(game.isCompleted());

        host.tap(right);
        // Taking the right choice disables the wrong one.
        host.waitFor("the ordered row to lock the choices", () -> !wrong.isEnabled());
        // The game must have set its leftFrame field before the next round is waited on.
        host.waitFor("the drawbooks", () -> field(world, "leftFrame") != null);
        // The next two rounds: the ordered row each time, and the third ends the game
        for (int round = 1; round < 3; round++) {
            int index = round;
            // The choices list read before round 0 is used again, so the later rounds must show on
            // the same list's entities.
            host.waitFor("the choices of round " + round, () -> (int) field(world, "stageIndex") == index
                    && choices.stream().allMatch(Entity::isEnabled));
            // answerIndex is read again for each round, since the ordered row can sit on either
            // side.
            Entity ordered = choices.get((int) field(world, "answerIndex"));
            host.tap(ordered);
            host.waitFor("the ordered row taken", () -> !ordered.isEnabled());
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void countStickerTakesTheBoardOfTheCountAndNotAnother() throws Exception {
        // 5 is the number the answer board must ask for; the count is also checked against the
        // board's number picture.
        takesTheAnswerBoardAndNotAnother("math.count.sticker", 5);
    }

    @Test
    public void countSticker2TakesTheBoardOfTheCountAndNotAnother() throws Exception {
        // 4 is the number the answer board must ask for.
        takesTheAnswerBoardAndNotAnother("math.count.sticker2", 4);
    }

    @Test
    public void countYardTakesTheBoardOfTheActorsAndNotAnother() throws Exception {
        // 0 skips the checks of the asked number and its picture.
        takesTheAnswerBoardAndNotAnother("math.count.yard", 0);
    }

    @Test
    public void countYardSaysTheNumberOfATappedBoard() throws Exception {
        host.launch("math.count.yard");
        JadeWorld<?, ?> world = ProgramHost.world();
        // Touch must also be on, so the tap below reaches a board the game is ready to judge.
        host.waitFor("the number boards", () -> world.getCurrentStage() instanceof com.obmebex.ai.english.numbergame.NumberBoardLevel
                && ((com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage()).getAnswerBoard() != null
                && world.isTouchEnabled());
        com.obmebex.ai.english.numbergame.NumberBoardLevel<?> level = (com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage();
        // wrong is the last board that is not the answer board.
        com.obmebex.ai.english.widget.NumberBoard wrong = null;
        for (com.obmebex.ai.english.widget.NumberBoard board : level.getBoards()) {
            if (board != level.getAnswerBoard()) {
                wrong = board;
            }
        }
        host.runFor(1.5f);
        host.tap(wrong);
        // the tapped number's word is said (its clip is loaded to play)
        String said = "/voice/word/text/" + com.obmebex.ai.english.AppContext.grammarTool.wordFor(wrong.getNumber()) + "_2.mp3";
        // The tap counts as said once that path appears among the asset manager's asset names,
        // read as a single text.
        host.waitFor("the tapped number said", () -> com.obmebex.gdx.game.GameManager.getInstance().getAssetManager().getAssetNames().toString()
                .contains(said));
    }

    @Test
    public void countYardGoesOnWhenTheBoardOfTheCountIsTakenAtOnce() throws Exception {
        JadeGame<?, ?> game = host.launch("math.count.yard");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the number boards", () -> world.getCurrentStage() instanceof com.obmebex.ai.english.numbergame.NumberBoardLevel
                && ((com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage()).getAnswerBoard() != null
                && world.isTouchEnabled());
        com.obmebex.ai.english.numbergame.NumberBoardLevel<?> level = (com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage();
        // taken before the board hint's four seconds: the hint then finds the teaching stage and the game goes on to its end
        for (int attempt = 0; attempt < 5 && world.getCurrentStage() == level; attempt++) {
            host.tap(level.getAnswerBoard());
            host.runFor(0.5f);
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void countDirectionTakesTheBoardOfTheActorsFacingTheWayAndNotAnother() throws Exception {
        // 0 skips the checks of the asked number and its picture.
        takesTheAnswerBoardAndNotAnother("math.count.direction", 0);
    }

    /**
     * The game of the type comes to its number boards; a board with another number is not taken,
     * the board of the count (the number given, when above 0) ends the round and the game goes on
     * to its end.
     */
    private void takesTheAnswerBoardAndNotAnother(String type, int count) throws Exception {
        JadeGame<?, ?> game = host.launch(type);
        JadeWorld<?, ?> world = ProgramHost.world();
        // The answer board may not exist or show at first, so the condition checks both before
        // taking the level.
        host.waitFor("the number boards", () -> world.getCurrentStage() instanceof com.obmebex.ai.english.numbergame.NumberBoardLevel
                && ((com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage()).getAnswerBoard() != null
                && ((com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage()).getAnswerBoard().isVisible());
        com.obmebex.ai.english.numbergame.NumberBoardLevel<?> level = (com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage();
        // Only the direction game has its actors' places checked.
        if (type.equals("math.count.direction")) {
            // each actor stands on its marker (pos1-7 at 150 + 135 i, 500), below the boards, which
            // neither cover it nor take its taps
            java.util.List<Entity> actors = field(world, "entities");
            // Actor i's middle must lie within 3 units of (150 + 135 i, 500), so the seventh
            // stands at 960.
            for (int i = 0; i < actors.size(); i++) {
                com.badlogic.gdx.math.Vector2 middle = actors.get(i).getBounds().getCenter(new com.badlogic.gdx.math.Vector2());
                assertEquals("actor " + (i + 1) + " on its marker: " + middle, 0, middle.dst(150 + 135 * i, 500), 3);
                // No board's bounds may overlap any actor's bounds.
                for (Entity board : level.getBoards()) {
                    assertFalse("actor " + (i + 1) + " under a board: " + board.getBounds(), board.getBounds().overlaps(actors.get(i).getBounds()));
                }
            }
        }
        // 1.5 seconds of game time pass before the boards are judged.
        host.runFor(1.5f);
        com.obmebex.ai.english.widget.NumberBoard right = level.getAnswerBoard();
        // The braces place both the asked number and the check of its picture inside this branch,
        // so a count of 0 skips both.
        if (count > 0) {
            assertEquals("the boards ask for the count", count, right.getNumber());
        // the board shows the picture of its number, by which the child finds it
        com.esotericsoftware.spine.Slot number = right.getSkeleton().findSlot("number");
        // The number slot's attachment must be a region whose texture file name ends in /number/
        // followed by the count and .png, say /number/5.png.
        assertTrue("the answer board shows its number", number.getAttachment() instanceof com.esotericsoftware.spine.attachments.RegionAttachment
                && String.valueOf(com.obmebex.gdx.game.GameManager.getInstance().getAssetManager().getAssetFileName(
                        ((com.esotericsoftware.spine.attachments.RegionAttachment) number.getAttachment()).getRegion().getTexture()))
                        .endsWith("/number/" + count + ".png"));
        }
        // wrong is the last board other than the answer board.
        Entity wrong = null;
        for (Entity board : level.getBoards()) {
            if (board != right) {
                wrong = board;
            }
        }
        host.tap(wrong);
        // Touch is off while a wrong tap is answered, so the test waits for it to come back before
        // checking the stage.
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertTrue("another number is not taken", world.getCurrentStage() == level);

        host.tap(right);
        // A new stage object shows the answer board was taken.
        host.waitFor("the next stage", () -> world.getCurrentStage() != level);
        // The exact class is compared, so a subclass of CircleChain does not count.
        if (world.getCurrentStage().getClass() == com.obmebex.ai.english.numbergame.CircleChain.class) {
            // the counting circles come one by one, each drawn on the thing it counts
            Object chain = world.getCurrentStage();
            java.util.List<Entity> circles = field(chain, "circles");
            java.util.List<Entity> things = field(chain, "entities");
            // The wait ends when the last circle is visible, since the circles come one by one.
            host.waitFor("the last circle", () -> circles.get(circles.size() - 1).isVisible());
            for (int i = 0; i < circles.size(); i++) {
                com.badlogic.gdx.math.Vector2 drawn = circles.get(i).getBoundsRect().getCenter(new com.badlogic.gdx.math.Vector2());
                com.badlogic.gdx.math.Vector2 thing = things.get(i).getBoundsRect().getCenter(new com.badlogic.gdx.math.Vector2());
                // Circle i must be centred within 5 units of thing i, so the two lists pair by
                // index.
                assertEquals("circle " + (i + 1) + " on its thing: " + drawn + " for " + thing, 0, drawn.dst(thing), 5);
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void putBoxTakesEveryThingIntoTheBoxThenTheBoardOfTheCount() throws Exception {
        JadeGame<?, ?> game = host.launch("math.put.box");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The things to tap are the world's boards list.
        java.util.List<Entity> things = field(world, "boards");
        waitForAll("the things", things.toArray(new Entity[0]));
        java.util.List<com.obmebex.ai.english.widget.NumberBoard> hidden = field(world, "numberBoards");
        // None of the number boards may be visible before every thing is placed.
        assertTrue("the number boards wait hidden for their slide-in", hidden.stream().noneMatch(Entity::isVisible));
        // A copy is walked. The original list's size is used afterwards as the count, so the game
        // must keep the taken things in it.
        for (Entity thing : new java.util.ArrayList<>(things)) {
            // A tap that a slow frame or a thing lying over it takes is given again
            for (int attempt = 0; attempt < 5 && thing.isEnabled(); attempt++) {
                // Up to five taps, 0.5 seconds apart, stopping once the thing is disabled.
                host.tap(thing);
                host.runFor(0.5f);
            }
            host.waitFor("the thing in the box", () -> !thing.isEnabled());
        }
        // placedCount must reach the list's size, and the assert that follows needs it to be
        // exactly equal.
        host.waitFor("every thing placed", () -> (int) field(world, "placedCount") >= things.size());
        assertEquals(things.size(), (int) field(world, "placedCount"));

        // The number boards are read again, then waited on until all are enabled.
        java.util.List<com.obmebex.ai.english.widget.NumberBoard> boards = field(world, "numberBoards");
        waitForAll("the number boards", boards.toArray(new Entity[0]));
        // Each board hangs from its place (select_i) at its top middle, as the game aligns it
        for (int i = 0; i < boards.size(); i++) {
            // The unrotated bounds are copied into a new rectangle and compared with the place
            // entity named select_ plus the board's index.
            com.badlogic.gdx.math.Rectangle drawn = new com.badlogic.gdx.math.Rectangle(boards.get(i).getUnrotatedBounds());
            com.badlogic.gdx.math.Vector2 place = world.findEntity("select_" + i).getCenterPosition();
            assertEquals("board " + i + " centred on its place " + place + ", drawn at " + drawn, place.x, drawn.x + drawn.width / 2, 2);
            // The board's y must meet the place's middle y within 2 units.
            assertEquals("board " + i + " hangs from its place " + place + ", drawn at " + drawn, place.y, drawn.y, 2);
        }
        Entity right = null;
        Entity wrong = null;
        // The right board shows the number of things placed, and wrong is the last board of any
        // other number.
        for (com.obmebex.ai.english.widget.NumberBoard board : boards) {
            if (board.getNumber() == things.size()) {
                right = board;
            } else {
                wrong = board;
            }
        }
        host.tap(wrong);
        // The right board stays enabled after a wrong tap.
        host.waitFor("another number not taken", right::isEnabled);
        host.tap(right);
        Entity locked = right;
        host.waitFor("the count to lock the boards", () -> !locked.isEnabled());
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void putHat6TakesTheHatOfTheDogsSizeAndSendsTheOtherBack() throws Exception {
        JadeGame<?, ?> game = host.launch("math.put.hat6");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The round is ready when the items field exists, the stage is PutAction, and touch is on.
        host.waitFor("the hats", () -> {
            java.util.List<Entity> items = field(world, "items");
            return items != null && world.getCurrentStage() != null
                    && world.getCurrentStage().getClass().getSimpleName().equals("PutAction") && world.isTouchEnabled();
        });
        java.util.List<Entity> items = field(world, "items");
        // The test takes item 0 as the big hat and item 1 as the small one, and asserts the
        // first's value.
        Entity bigHat = items.get(0);
        Entity smallHat = items.get(1);
        Entity bigDog = world.findEntity("actor_big");
        assertEquals("big", bigHat.getProperty("value"));

        // The small hat on the big dog must be refused.
        host.drag(smallHat, bigDog);
        // A refused hat comes back within 1 unit of its original property and is enabled again.
        host.waitFor("the small hat back in its box", () -> smallHat.isEnabled()
                && smallHat.getPosition().dst((com.badlogic.gdx.math.Vector2) smallHat.getProperty("original")) < 1);
        // State 0 is what a dog shows with no hat on.
        assertEquals("the big dog does not keep the small hat", 0, bigDog.getState());

        host.drag(bigHat, bigDog);
        // State 2 is what a dog shows once it wears its piece, and the worn hat is disabled.
        host.waitFor("the big hat on the big dog", () -> bigDog.getState() == 2);
        assertFalse(bigHat.isEnabled());
        Entity smallDog = world.findEntity("actor_small");
        // No wait follows this drag; the loop's wait for the next round or the end covers it.
        host.drag(smallHat, smallDog);
        // Each round after it: each dog takes its piece (of its size, or in a swapped round the
        // other's), until the game ends
        while (true) {
            // The next round shows when the stage is PutAction, touch is on, both dogs are back at
            // state 0, and all the round's items are enabled; another current screen shows the
            // end.
            host.waitFor("the next round or the end", () -> ProgramHost.current() != game
                    || world.getCurrentStage() != null && world.getCurrentStage().getClass().getSimpleName().equals("PutAction")
                    && world.isTouchEnabled() && bigDog.getState() == 0 && smallDog.getState() == 0
                    && ((java.util.List<Entity>) field(world, "items")).stream().allMatch(Entity::isEnabled));
            if (ProgramHost.current() != game) {
                break;
            }
            // matchSame is read from the round's stage. When true a dog takes the item of its own
            // value, and when false it takes the other's. With false, the big dog gets the item
            // whose value is not its own.
            boolean same = field(world.getCurrentStage(), "matchSame");
            java.util.List<Entity> round = field(world, "items");
            // The big dog is served first, then the small one, each waited on until it reaches
            // state 2.
            for (Entity dog : new Entity[]{bigDog, smallDog}) {
                host.drag(round.stream().filter(item -> item.getProperty("value").equals(dog.getProperty("value")) == same)
                        .findFirst().get(), dog);
                host.waitFor("the piece on the dog", () -> dog.getState() == 2);
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void calculateBathtubTakesEachCardOnItsMaskAndSendsAMissBack() throws Exception {
        JadeGame<?, ?> game = host.launch("math.calculate.bathtub");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The tub is the Spine entity named scene_transition, whose mask slots are the drop
        // targets.
        com.obmebex.gdx.animation.SpineAnimationEntity tub = (com.obmebex.gdx.animation.SpineAnimationEntity) world.findEntity("scene_transition");
        // Only once the stage is StartAction does the tap on the tub open the valve.
        host.waitFor("the valve", () -> world.getCurrentStage() != null
                && world.getCurrentStage().getClass().getSimpleName().equals("StartAction"));
        host.tap(tub);
        Entity answer1 = world.findEntity("answer1");
        Entity answer2 = world.findEntity("answer2");
        waitForAll("the answer cards", new Entity[]{answer1, answer2});

        // The card's home middle is read before the drag, so its return can be measured against
        // it.
        com.badlogic.gdx.math.Vector2 home1 = answer1.getCenterPosition();
        // The card is dropped at (100, 100), away from any mask.
        host.dragAt(answer1.getCenterX(), answer1.getCenterY(), 100, 100);
        host.waitFor("a card dropped off its mask back on its place", () -> answer1.getCenterPosition().dst(home1) <= 1f);
        // The MATCHED property is unboxed, so it must already hold a Boolean before any match.
        assertFalse("a card dropped off its mask is not taken", (Boolean) answer1.getProperty("MATCHED"));

        com.badlogic.gdx.math.Vector2 mask1 = tub.getSlotCenter("mask1");
        // Each card is dropped on its own mask's slot middle: the first card on mask1 and the
        // second on mask2.
        host.dragAt(answer1.getCenterX(), answer1.getCenterY(), mask1.x, mask1.y);
        host.waitFor("the card on its mask", () -> (Boolean) answer1.getProperty("MATCHED"));
        com.badlogic.gdx.math.Vector2 mask2 = tub.getSlotCenter("mask2");
        host.dragAt(answer2.getCenterX(), answer2.getCenterY(), mask2.x, mask2.y);
        // as a formula is spoken its glyphs grow from flat in their row (the plus at 650, 700)
        host.waitFor("the formula's plus growing in its row", () -> world.getContent().getChildren().stream().anyMatch(glyph ->
                glyph instanceof com.obmebex.gdx.entity.SpriteEntity && glyph.getScaleY() > 0
                        && Math.abs(glyph.getCenterX() - 650) < 1 && Math.abs(glyph.getCenterY() - 700) < 1));
        // The second card's match is checked only after the formula wait.
        host.waitFor("the second card on its mask", () -> (Boolean) answer2.getProperty("MATCHED"));
        // each card rests on its own mask, apart from the other
        assertTrue("the cards rest apart, at " + answer1.getCenterPosition() + " and " + answer2.getCenterPosition(),
                answer1.getCenterPosition().dst(answer2.getCenterPosition()) >= answer1.getWidth());
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void calculateBasketCountsTakesTheDropsInTheBasketAndCountsWhatIsLeft() throws Exception {
        JadeGame<?, ?> game = host.launch("math.calculate.basket");
        JadeWorld<?, ?> world = ProgramHost.world();
        // objectCount is the number of things the actor holds at first, and the first board must
        // ask for it.
        int total = field(world, "objectCount");
        int first = field(world, "firstNumber");
        // The board of the full count is answered before the dragging begins.
        tapTheAnswerBoard(world, total);

        // The things can be dragged only once the stage is MoveSequence.
        host.waitFor("the things to drag", () -> world.getCurrentStage() != null
                && world.getCurrentStage().getClass().getSimpleName().equals("MoveSequence"));
        // things is the world's own list and shrinks as things are dropped, while all keeps a copy
        // of every thing for the check at the end.
        java.util.List<Entity> things = field(world, "objects");
        java.util.List<Entity> all = new java.util.ArrayList<>(things);
        Entity basket = world.findEntity("container");
        host.waitFor("the things enabled", () -> things.get(0).isEnabled());
        Entity thing = things.get(0);
        // (600, 120) lies beside the basket, so this drop must be refused.
        host.dragAt(thing.getCenterX(), thing.getCenterY(), 600, 120);
        host.waitFor("the missed thing back", thing::isEnabled);
        // The missed thing stays in the list, so its size is still total.
        assertEquals("a thing dropped beside the basket stays with the actor", total, things.size());
        // firstNumber things are dropped, each time the current first of the list.
        for (int i = 0; i < first; i++) {
            Entity next = things.get(0);
            host.waitFor("the thing enabled", next::isEnabled);
            host.drag(next, basket);
            // (a thing lying over this one may be the one taken)
            int left = total - i - 1;
            host.waitFor("a thing in the basket", () -> things.size() <= left);
        }
        assertEquals("the dropped things leave the actor", total - first, things.size());
        // and lie in the basket, on its bones
        host.waitFor("the dropped things in the basket", () -> all.stream().allMatch(dropped -> things.contains(dropped)
                || basket.getBounds().contains(dropped.getCenterX(), dropped.getCenterY())));

        // The second board must ask for what is left: total 5 with first 2 asks for 3.
        tapTheAnswerBoard(world, total - first);
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void putDirectionTakesTheCardAndTheNumberOfTheCount() throws Exception {
        JadeGame<?, ?> game = host.launch("math.put.direction");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The scene transition object keeps two flags that show which part of a round has finished
        // coming in.
        Object transition = field(world, "sceneTransition");
        // earlier gathers every round's number choices, so later rounds can check that they have
        // gone.
        java.util.List<Entity> earlier = new java.util.ArrayList<>();
        // Three rounds: the card of the count, then its number onto the slot; the third ends the game
        for (int round = 0; round < 3; round++) {
            int index = round;
            // A round's cards are ready when stageIndex equals the round, the card transition is
            // done, and the choice transition is not yet.
            host.waitFor("the cards of round " + round, () -> (int) field(world, "stageIndex") == index
                    && (boolean) field(transition, "isCardTransitionCompleted") && !(boolean) field(transition, "isChoiceTransitionCompleted"));
            // the numbers of the earlier rounds have left the screen
            host.waitFor("the earlier numbers gone", () -> earlier.stream().allMatch(number -> number.getParent() == null));
            int answer = field(world, "answer");
            java.util.List<Entity> cards = field(world, "cards");
            // Only two cards are looked at: the one whose number field equals the answer is right,
            // and the other is wrong.
            Entity rightCard = (int) field(cards.get(0), "number") == answer ? cards.get(0) : cards.get(1);
            Entity wrongCard = rightCard == cards.get(0) ? cards.get(1) : cards.get(0);
            host.waitFor("the cards to tap", rightCard::isEnabled);
            // Only round 0 tries the wrong card first.
            if (round == 0) {
                host.tap(wrongCard);
                host.waitFor("the other card not taken", rightCard::isEnabled);
            }
            host.tap(rightCard);
            // Taking the right card disables it.
            host.waitFor("the card of the count to lock the cards", () -> !rightCard.isEnabled());

            host.waitFor("the number choices", () -> (boolean) field(transition, "isChoiceTransitionCompleted"));
            java.util.List<Entity> choices = field(world, "choices");
            // The choices are added before they are dragged, so the next round's wait checks that
            // all of them have left.
            earlier.addAll(choices);
            Entity rightChoice = null;
            Entity wrongChoice = null;
            // right is the choice whose number equals the answer, and wrong is the last other
            // choice.
            for (Entity choice : choices) {
                if ((int) field(choice, "number") == answer) {
                    rightChoice = choice;
                } else {
                    wrongChoice = choice;
                }
            }
            Entity right = rightChoice;
            Entity wrong = wrongChoice;
            Entity slot = field(world, "placeholder");
            if (round == 0) {
                // The place is copied, so the saved value stays fixed even if getPosition returns
                // the entity's own vector.
                com.badlogic.gdx.math.Vector2 home = wrong.getPosition().cpy();
                host.drag(wrong, slot);
                // Half a second of game time passes before the return is waited on.
                host.runFor(0.5f);
                host.waitFor("the wrong number back on its place", () -> right.isEnabled() && wrong.getPosition().dst(home) < 1);
                // A refused number leaves stageIndex at 0.
                assertEquals(0, (int) field(world, "stageIndex"));
            }
            host.waitFor("the numbers to drag", right::isEnabled);
            host.drag(right, slot);
            // Only rounds 0 and 1 wait for the next stageIndex; the third drop leads to the end.
            if (round < 2) {
                host.waitFor("the next round", () -> (int) field(world, "stageIndex") == index + 1);
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void colorNailTakesTheNailsToTheBoardThenKnocksTheColourAskedFor() throws Exception {
        JadeGame<?, ?> game = host.launch("math.color.nail");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the nails to drag", () -> world.getCurrentStage() != null
                && world.getCurrentStage().getClass().getSimpleName().equals("FindCompleteAction"));
        // The action is an inner class, and its enclosing object, read through its this$1 field,
        // holds the pieces and foundCount.
        Object findStage = field(world.getCurrentStage(), "this$1");
        java.util.List<Entity> pieces = field(findStage, "pieces");
        waitForAll("the nails enabled", pieces.toArray(new Entity[0]));
        com.badlogic.gdx.math.Rectangle transition = world.findEntity("scene_transition").getBounds();
        // The transition's bounds must not overlap the whole 1200 by 800 screen.
        assertFalse("the scene transition, drawn at " + transition + ", has left the nails in sight",
                transition.overlaps(new com.badlogic.gdx.math.Rectangle(0, 0, 1200, 800)));
        // The placeholder board holds the four nails at one point: each tap there takes the top one
        for (int i = 1; i <= 4; i++) {
            Entity piece = null;
            // The last enabled piece in the list is the one tapped.
            for (Entity candidate : pieces) {
                if (candidate.isEnabled()) {
                    piece = candidate;
                }
            }
            Entity flying = piece;
            // The start middle is read on the game thread through MathPlay.onGameThread.
            com.badlogic.gdx.math.Vector2 from = MathPlay.onGameThread(flying::getCenterPosition);
            // Its line's point on the screen, where the nail rests with its middle after the flight
            String lineName = "line" + ((int) field(findStage, "foundCount") + 1);
            // The bone's world coordinates are moved onto the screen by adding its skeleton's
            // place.
            com.badlogic.gdx.math.Vector2 to = MathPlay.onGameThread(() -> {
                com.esotericsoftware.spine.Bone line = ((com.obmebex.gdx.animation.SpineAnimationEntity) world.findEntity("scene_drag")).findBone(lineName);
                return new com.badlogic.gdx.math.Vector2(line.getSkeleton().getX() + line.getWorldX(), line.getSkeleton().getY() + line.getWorldY());
            });
            host.tap(piece);
            int found = i;
            // A one-element array lets the lambda keep the largest distance seen from the straight
            // path.
            float[] off = {0};
            host.waitFor("nail " + i + " on the board", () -> {
                // Each poll measures how far the nail's middle lies from the segment between its
                // start and its line point.
                off[0] = Math.max(off[0], com.badlogic.gdx.math.Intersector.distanceSegmentPoint(from, to, flying.getCenterPosition()));
                // The wait ends when foundCount has reached i and the nail's middle is within 1
                // unit of its line point.
                return (int) field(findStage, "foundCount") >= found && flying.getCenterPosition().dst(to) <= 1f;
            });
            assertEquals("the nail flies with its middle on the way to its line's point on the board", 0f, off[0], 2f);
            assertEquals("each tapped nail goes to the board once", i, (int) field(findStage, "foundCount"));
        }

        // Four rounds, one knocked nail each, so the last round has a single nail left.
        for (int round = 0; round < 4; round++) {
            final int asked = round;
            // Each round is a NailChoiceAction whose index field equals the round.
            host.waitFor("the nail of round " + round, () -> {
                Object stage = world.getCurrentStage();
                return stage != null && stage.getClass().getSimpleName().equals("NailChoiceAction")
                        && (int) field(stage, "index") == asked;
            });
            // The round's nails and target name are kept in the action's enclosing object, read
            // through this$1.
            Object knockStage = field(world.getCurrentStage(), "this$1");
            // nails is the live list, and a knocked nail leaves it.
            java.util.List<Entity> nails = field(knockStage, "nails");
            String target = field(knockStage, "targetName");
            if (round == 0) {
                // After the board's out1 each nail's picture is drawn on its nail's bone3 where the
                // nail draws it (all four stood at the screen's corner before)
                host.waitFor("each nail's picture on its nail", () -> nails.stream().allMatch(nail -> {
                    // A picture counts when it is a visible sprite, not one of the pieces, within
                    // 1 unit of the nail's place plus its bone3 world coordinates.
                    com.esotericsoftware.spine.Bone bone = ((com.obmebex.gdx.animation.SpineAnimationEntity) nail).getBone("bone3");
                    return world.getEntities().stream().anyMatch(each -> each instanceof com.obmebex.gdx.entity.SpriteEntity
                            && !pieces.contains(each) && each.isVisible()
                            && each.getPosition().dst(nail.getX() + bone.getWorldX(), nail.getY() + bone.getWorldY()) <= 1f);
                }));
            }
            Entity right = null;
            Entity wrong = null;
            // right is the nail named with the target, and wrong is the last other nail.
            for (Entity nail : nails) {
                if (nail.getName().equals(target)) {
                    right = nail;
                } else {
                    wrong = nail;
                }
            }
            int left = nails.size();
            // In the last round only one nail is left, so wrong stays null and no wrong tap is
            // made.
            if (wrong != null) {
                host.tap(wrong);
                host.waitFor("the nails back after a wrong one", right::isEnabled);
                assertEquals("another colour is not taken", left, nails.size());
            }
            host.tap(right);
            // Knocking the right nail in removes it from the list, so its size falls by exactly
            // one.
            host.waitFor("the colour asked for knocked in", () -> nails.size() < left);
            assertEquals("the colour asked for is knocked in", left - 1, nails.size());
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    /** Waits for the number boards of a count, taps a wrong one (not taken), then the answer. */
    private void tapTheAnswerBoard(JadeWorld<?, ?> world, int count) throws Exception {
        // The answer board may not exist or show at first, so both are checked before the level is
        // taken.
        host.waitFor("the number boards", () -> world.getCurrentStage() instanceof com.obmebex.ai.english.numbergame.NumberBoardLevel
                && ((com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage()).getAnswerBoard() != null
                && ((com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage()).getAnswerBoard().isVisible());
        com.obmebex.ai.english.numbergame.NumberBoardLevel<?> level = (com.obmebex.ai.english.numbergame.NumberBoardLevel<?>) world.getCurrentStage();
        // 1.5 seconds of game time pass before the boards are judged.
        host.runFor(1.5f);
        com.obmebex.ai.english.widget.NumberBoard right = level.getAnswerBoard();
        // The asked number is checked before any tap; the basket game calls this for the full
        // count and again for what is left.
        assertEquals("the boards ask for the count", count, right.getNumber());
        // the board shows the picture of its number, by which the child finds it
        com.esotericsoftware.spine.Slot number = right.getSkeleton().findSlot("number");
        assertTrue("the answer board shows its number", number.getAttachment() instanceof com.esotericsoftware.spine.attachments.RegionAttachment
                && String.valueOf(com.obmebex.gdx.game.GameManager.getInstance().getAssetManager().getAssetFileName(
                        ((com.esotericsoftware.spine.attachments.RegionAttachment) number.getAttachment()).getRegion().getTexture()))
                        .endsWith("/number/" + count + ".png"));
        // wrong is the last board other than the answer board.
        Entity wrong = null;
        for (Entity board : level.getBoards()) {
            if (board != right) {
                wrong = board;
            }
        }
        host.tap(wrong);
        // Touch is off while a wrong tap is answered, so the test waits for it to come back.
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertTrue("another number is not taken", world.getCurrentStage() == level);
        host.tap(right);
        // The method returns once a new stage object replaces the level.
        host.waitFor("the next stage", () -> world.getCurrentStage() != level);
    }

    /** Calls a method without arguments of the object, by name. */
    private static Object invoke(Object owner, String name) throws ReflectiveOperationException {
        // The search starts at the object's own class and climbs through each superclass, so
        // private and inherited methods are both found.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                // Only a method with no parameters matches the name.
                java.lang.reflect.Method method = type.getDeclaredMethod(name);
                // setAccessible lets a private method be called.
                method.setAccessible(true);
                // An exception thrown inside the method arrives wrapped and is passed on as a
                // ReflectiveOperationException.
                return method.invoke(owner);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        // Reached only when no class up to Object declares the method.
        throw new NoSuchMethodException(name);
    }
}

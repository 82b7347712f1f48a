/*
 * The word games, each launched by its type through the program's own launch with the arguments
 * its lesson in the data gives it: its world builds, a play step does what the game's rules say
 * (the right answer is taken and the game goes on; a wrong one is not taken), and the game is
 * played on to its end.
 */
package com.obmebex.ai.english.game.word;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.word.identify.phone2.WordIdentifyPhone2World;
import com.obmebex.ai.english.game.word.identify.verb.WordIdentifyVerbWorld;
import com.obmebex.ai.english.game.word.identify.verb.entity.WordIdentifyVerbEntity;
import com.obmebex.ai.english.game.word.memory.card.WordMemoryCardWorld;
import com.obmebex.ai.english.game.word.memory.card.entity.WordMemoryCardEntity;
import com.obmebex.ai.english.game.word.puzzle.jigsaw.WordPuzzleJigsawWorld;
import com.obmebex.ai.english.game.word.puzzle.jigsaw1.WordPuzzleJigsaw1World;
import com.obmebex.ai.english.game.word.puzzle.tangram.WordPuzzleTangramWorld;
import com.obmebex.ai.english.game.word.select.ispy2.WordSelectIspy2World;
import com.obmebex.ai.english.game.word.select.robot.WordSelectRobotWorld;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;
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

import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.stage;
import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class WordGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** The argument screen is current again: the game ended and the test menu went back to it. */
    private void assertBackOnTheArgumentScreen(JadeGame<?, ?> game) throws InterruptedException {
        host.waitForEnd(game);
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }

    @Test
    public void jigsawTakesEachPieceOnItsOwnPlaceOnlyUntilThePictureIsWhole() throws Exception {
        JadeGame<?, ?> game = host.launch("word.puzzle.jigsaw1");
        assertEquals("word.puzzle.jigsaw1", game.getAssetType());
        WordPuzzleJigsaw1World world = ProgramHost.world();
        host.waitFor("the pieces to drag", () -> "DragMatch".equals(stage()));
        EntityList<SpriteEntity> pieces = field(world, "displayEntities");
        host.waitFor("the pieces in their boxes", () -> pieces.allMatch(Entity::isEnabled));
        SpriteEntity piece = pieces.get(0);
        Vector2 home = piece.getPosition().cpy();
        Vector2 otherPlace = pieces.get(1).getBehavior(StageWidget.class).getTargetPosition();

        host.dragAt(piece.getCenterX(), piece.getCenterY(), otherPlace.x, otherPlace.y);
        host.waitFor("a piece on another's place goes back to its box", () -> piece.getPosition().epsilonEquals(home, 1));
        assertTrue("a piece on another's place is not taken", piece.isEnabled());

        // Each piece on its own place rests there; the last one ends the game
        for (SpriteEntity each : pieces) {
            Vector2 place = each.getBehavior(StageWidget.class).getTargetPosition();
            host.waitFor("the piece at rest", each::isEnabled);
            host.dragAt(each.getCenterX(), each.getCenterY(), place.x, place.y);
            // (a piece sliding back is disabled too: where it rests tells them apart)
            host.waitFor("the piece in its place", () -> !each.isEnabled() && each.getCenterPosition().epsilonEquals(place, 1));
        }
        // The picture is whole: the hint hand stays away through the finish (the hint loop came
        // back every 2 s)
        host.waitFor("the finish", () -> !"DragMatch".equals(stage()));
        boolean[] hand = {false};
        host.waitFor("the word asked for", () -> {
            hand[0] |= world.hintEntity.isVisible();
            return ProgramHost.current() == com.obmebex.ai.english.game.ui.dialog.permission.UiDialogPermissionGame.getInstance();
        });
        assertFalse("no hint hand once the picture is whole", hand[0]);
        // The picture is whole and its word is to be said: the learner allows the microphone
        // (there is no recognizer here: nothing is heard, and the game goes on to its end)
        host.allowMicrophone();
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void robotMovesOnToTheNextWordAfterTheLearnersTurnUntilTheEnd() throws Exception {
        JadeGame<?, ?> game = host.launch("word.select.robot");
        assertEquals("word.select.robot", game.getAssetType());
        WordSelectRobotWorld world = ProgramHost.world();
        String[] words = game.getWords();

        // There is no recognizer here: the first word's listen hears nothing, and the robot goes on
        // as after any answer
        host.waitFor("the second word", () -> words[1].equals(field(world, "currentWord")));
        assertTrue("the cloud carries the second word's effect", field(world, "effectEntity") != null);
        Entity effect = field(world, "effectEntity");
        Entity robot = ProgramHost.find("robot");
        assertTrue("the effect stands on the robot " + robot.getBounds() + ", not at " + effect.getX() + "," + effect.getY(),
                robot.getBounds().contains(effect.getX(), effect.getY()));
        // and so on to the last word, after which the game ends
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void phoneTakesTheTapOnTheRightIconOnlyThenCallsAndEnds() throws Exception {
        // The call is made by a registered learner, whose name the game listens for
        UserProfile2.getInstance().setName("Lily");
        JadeGame<?, ?> game = host.launch("word.identify.phone2");
        assertEquals("word.identify.phone2", game.getAssetType());
        WordIdentifyPhone2World world = ProgramHost.world();
        host.waitFor("the icons to choose from", () -> "SelectStep".equals(stage()));
        SpineAnimationEntity phone = (SpineAnimationEntity) ProgramHost.find("scene_phone");
        List<String> choices = field(world, "choices");
        int right = choices.indexOf("right");
        int wrong = (right + 1) % choices.size();

        Vector2 wrongBox = phone.getBoundingBox("bb_select_" + (wrong + 1)).getCenter();
        host.tapAt(wrongBox.x, wrongBox.y);
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("a wrong icon is not taken", "SelectStep", stage());

        Vector2 rightBox = phone.getBoundingBox("bb_select_" + (right + 1)).getCenter();
        host.tapAt(rightBox.x, rightBox.y);
        host.waitFor("the call", () -> "DialStep".equals(stage()) || "BubbleStep".equals(stage()));
        // the call is made (with no recognizer the learner's turns hear nothing and it goes on), and
        // the game ends
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void ispyTakesTheRightPicturesAndNotAWrongOneUntilAllAreFound() throws Exception {
        JadeGame<?, ?> game = host.launch("word.select.ispy2");
        assertEquals("word.select.ispy2", game.getAssetType());
        WordSelectIspy2World world = ProgramHost.world();
        host.waitFor("the pictures to pick", () -> "AnswerStep".equals(stage()));
        EntityList<Entity> actors = field(world, "actors");
        List<Entity> rights = new java.util.ArrayList<>();
        Entity wrong = null;
        for (Entity actor : actors) {
            if (actor.getName().contains("_right")) {
                rights.add(actor);
            } else {
                wrong = wrong == null ? actor : wrong;
            }
        }
        assertEquals(WordSelectIspy2World.NUM_ANSWER, rights.size());
        Entity wrongPicture = wrong;
        host.waitFor("the pictures to open", () -> wrongPicture.isEnabled() && wrongPicture.getScaleX() >= 1f);

        host.tap(wrong);
        host.runFor(1f);
        assertEquals("a wrong picture is not taken", 0, (int) field(world, "answerIndex"));
        assertTrue(wrong.isVisible());

        // Each right picture is taken once; the last one ends the choosing, then the game
        for (int i = 0; i < rights.size(); i++) {
            Entity right = rights.get(i);
            int found = i + 1;
            host.tap(right);
            host.waitFor("the right picture to be taken", () -> (int) field(world, "answerIndex") == found);
            assertTrue("a found picture takes no second tap", !right.isEnabled());
        }
        // The dancers come up with the stage and stand on it, at their places
        Entity stage = world.findEntity("stage");
        host.waitFor("the stage rising", () -> stage.isVisible() && stage.getCenterY() > 660);
        host.waitFor("the stage risen with its dancers", () -> Math.abs(stage.getCenterY() - 650) < 0.5f);
        EntityList<Entity> dancers = field(world, "dancers");
        for (int i = 0; i < dancers.size(); i++) {
            com.badlogic.gdx.math.Rectangle box = dancers.get(i).getBounds();
            assertEquals("dancer " + (i + 1) + " " + box + " at its place", 300 + 200 * i, box.x + box.width / 2, 3f);
            assertTrue("dancer " + (i + 1) + " " + box + " stands on the stage " + stage.getBounds(),
                    box.y + box.height > stage.getY() && box.y + box.height < stage.getY() + stage.getHeight());
        }
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void jigsawWithAGrooveTakesAPieceOnItsOwnPlaceOnlyUntilThePictureIsWhole() throws Exception {
        JadeGame<?, ?> game = host.launch("word.puzzle.jigsaw");
        assertEquals("word.puzzle.jigsaw", game.getAssetType());
        WordPuzzleJigsawWorld world = ProgramHost.world();
        host.waitFor("the pieces to drag", () -> "DragMatch".equals(stage()));
        EntityList<SpriteEntity> pieces = field(world, "displayEntities");
        host.waitFor("the pieces in their boxes", () -> pieces.allMatch(Entity::isEnabled));
        SpriteEntity groove = field(world, "puzzleSprite");
        assertEquals("the groove the picture goes into", "groove", groove.getName());

        SpriteEntity piece = pieces.get(0);
        Vector2 otherPlace = pieces.get(1).getBehavior(StageWidget.class).getTargetPosition();
        host.dragAt(piece.getCenterX(), piece.getCenterY(), otherPlace.x, otherPlace.y);
        host.waitFor("a piece on another's place not taken", piece::isEnabled);

        Vector2 place = piece.getBehavior(StageWidget.class).getTargetPosition();
        host.dragAt(piece.getCenterX(), piece.getCenterY(), place.x, place.y);
        // (a piece sliding back is disabled too: where it rests tells them apart)
        host.waitFor("the piece in its place", () -> !piece.isEnabled() && piece.getCenterPosition().epsilonEquals(place, 1));
        // its place is the middle of the picture's part it covers (display_a, _b... by its index)
        Entity display = world.findEntity("display_" + (char) ('a' + (int) piece.getProperty("index")));
        assertEquals("the piece rests on its place", 0f, piece.getCenterPosition().dst(display.getAnchorPosition()), 1f);
        assertEquals("DragMatch", stage());

        placeTheOthers(pieces);
        // the word is to be said: the learner lets the microphone be used
        host.allowMicrophone();
        assertBackOnTheArgumentScreen(game);
    }

    /** Every piece still in its box dragged to its own place, one after another. */
    private void placeTheOthers(EntityList<SpriteEntity> pieces) throws InterruptedException {
        for (SpriteEntity each : pieces) {
            if (each.isEnabled()) {
                Vector2 to = each.getBehavior(StageWidget.class).getTargetPosition();
                host.dragAt(each.getCenterX(), each.getCenterY(), to.x, to.y);
                host.waitFor("the piece in its place", () -> !each.isEnabled() && each.getCenterPosition().epsilonEquals(to, 1));
            }
        }
    }

    @Test
    public void tangramTakesAPieceOnItsOwnPlaceOnlyUntilThePictureIsWhole() throws Exception {
        JadeGame<?, ?> game = host.launch("word.puzzle.tangram");
        assertEquals("word.puzzle.tangram", game.getAssetType());
        WordPuzzleTangramWorld world = ProgramHost.world();
        host.waitFor("the pieces to drag", () -> "TangramDragScene".equals(stage()));
        EntityList<SpriteEntity> pieces = field(world, "displayEntities");
        assertEquals("the cat of three pieces", 3, pieces.size());
        host.waitFor("the pieces in their boxes", () -> pieces.allMatch(Entity::isEnabled));

        SpriteEntity piece = pieces.get(0);
        Vector2 otherPlace = pieces.get(1).getBehavior(StageWidget.class).getTargetPosition();
        host.dragAt(piece.getCenterX(), piece.getCenterY(), otherPlace.x, otherPlace.y);
        host.waitFor("a piece on another's place not taken", piece::isEnabled);

        Vector2 place = piece.getBehavior(StageWidget.class).getTargetPosition();
        host.dragAt(piece.getCenterX(), piece.getCenterY(), place.x, place.y);
        // (a piece sliding back is disabled too: where it rests tells them apart)
        host.waitFor("the piece in its place", () -> !piece.isEnabled() && piece.getCenterPosition().epsilonEquals(place, 1));

        placeTheOthers(pieces);
        // the picture is whole: the hint hand stays away through the finish
        host.waitFor("the finish", () -> !"TangramDragScene".equals(stage()));
        boolean[] hand = {false};
        host.waitFor("the word asked for", () -> {
            hand[0] |= world.hintEntity.isVisible();
            return ProgramHost.current() == com.obmebex.ai.english.game.ui.dialog.permission.UiDialogPermissionGame.getInstance();
        });
        assertFalse("no hint hand once the picture is whole", hand[0]);
        // the word is to be said: the learner lets the microphone be used
        host.allowMicrophone();
        assertBackOnTheArgumentScreen(game);
    }

    /** A card of the word (or of another) not turned yet, or null. */
    private static WordMemoryCardEntity card(WordMemoryCardWorld world, boolean ofTheWord) {
        for (WordMemoryCardEntity card : world.cards) {
            if (!card.isRevealed() && card.getWord().equals(world.targetWord) == ofTheWord) {
                return card;
            }
        }
        return null;
    }

    /** Every card not turned yet takes taps (the deal is over). */
    private static boolean dealt(WordMemoryCardWorld world) {
        for (WordMemoryCardEntity card : world.cards) {
            if (!card.isRevealed() && !card.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void memoryCardOfAnotherWordTurnsBackAndTheCardsOfTheWordEndTheGame() throws Exception {
        JadeGame<?, ?> game = host.launch("word.memory.card");
        assertEquals("word.memory.card", game.getAssetType());
        WordMemoryCardWorld world = ProgramHost.world();
        host.waitFor("the cards to take taps", () -> dealt(world));

        // Each card of the word stays turned; the last one has the word said, and the game ends
        for (int found = 1; found <= WordMemoryCardWorld.NUM_RIGHT_ENTITIES; found++) {
            WordMemoryCardEntity right = card(world, true);
            host.tap(right);
            int count = found;
            host.waitFor("the match", () -> world.correctCount == count && right.isRevealed());
            if (found == 1) {
                // A card of another word turns back, and the cards not found are shuffled and
                // dealt again: the found picture is not among them
                WordMemoryCardEntity wrongCard = card(world, false);
                host.tap(wrongCard);
                host.waitFor("the cards to be shuffled and dealt again", () -> !dealt(world));
                host.waitFor("the cards to take taps again", () -> dealt(world));
                assertEquals("a card of another word is no match", 1, world.correctCount);
                assertFalse(wrongCard.isRevealed());
                int ofTheWord = 0;
                for (WordMemoryCardEntity card : world.cards) {
                    if (!card.isRevealed()) {
                        assertTrue("the found picture is not dealt again",
                                card.getCardTextureRegion() != right.getCardTextureRegion());
                        ofTheWord += card.getWord().equals(world.targetWord) ? 1 : 0;
                    }
                }
                assertEquals(WordMemoryCardWorld.NUM_RIGHT_ENTITIES - 1, ofTheWord);
            }
            if (found < WordMemoryCardWorld.NUM_RIGHT_ENTITIES) {
                host.waitFor("the other cards to take taps", () -> dealt(world));
            }
        }
        assertTrue(world.isAllFound());

        // The word is to be said: the learner allows the microphone. There is no recognizer here:
        // the word is listened for and nothing is heard, and the game goes on as after any answer
        host.allowMicrophone();
        assertBackOnTheArgumentScreen(game);
    }

    /** The characters have walked out of their doors and take taps. */
    private static boolean outOfTheirDoors(WordIdentifyVerbWorld world) {
        WordIdentifyVerbEntity first = world.actors[0];
        return first != null && world.isTouchEnabled() && first.isEnabled()
                && ("effect1".equals(first.getAnimationName()) || "idle".equals(first.getAnimationName()));
    }

    @Test
    public void verbTakesTheCharacterDoingTheWordOnlyRoundAfterRound() throws Exception {
        JadeGame<?, ?> game = host.launch("word.identify.verb");
        assertEquals("word.identify.verb", game.getAssetType());
        WordIdentifyVerbWorld world = ProgramHost.world();
        String[] words = game.getWords();
        for (int round = 0; round < words.length; round++) {
            // Touches are taken once the characters have walked out of their doors
            host.waitFor("the characters out of their doors", () -> outOfTheirDoors(world));
            WordIdentifyVerbEntity right = null;
            WordIdentifyVerbEntity wrong = null;
            for (WordIdentifyVerbEntity actor : world.actors) {
                if (actor.isTarget()) {
                    right = actor;
                } else if (wrong == null) {
                    wrong = actor;
                }
            }
            assertEquals(words[round], right.getWord());
            for (WordIdentifyVerbEntity actor : world.actors) {
                assertTrue("out of its door a character stands in front of it",
                        actor.isVisible() && actor.getZOrder() > actor.getDoor().getZOrder());
            }

            if (round == 0) {
                host.tap(wrong);
                host.waitFor("the characters to take taps again", right::isEnabled);
                assertEquals("a character doing another word is not taken", 0, world.round);
            }

            host.tap(right);
            Entity other = wrong;
            host.waitFor("the round answered", () -> !other.isEnabled());
            int next = round + 1;
            if (next < words.length) {
                host.waitFor("the next round", () -> world.round == next && world.actors[0] != null);
            }
        }
        assertBackOnTheArgumentScreen(game);
    }
}

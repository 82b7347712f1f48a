/*
 * The word games, each launched by its type through the program's own launch with the arguments
 * its lesson in the data gives it: its world builds, and one play step does what the game's rules
 * say (the right answer is taken and the game goes on; a wrong one is not taken).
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
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class WordGamesTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    /** A field of an object of the game (also a private one), by name. */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static String stage() {
        GameStage stage = ProgramHost.world().getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }

    @Test
    public void jigsawTakesAPieceOnItsOwnPlaceOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("word.puzzle.jigsaw1");
        assertEquals("word.puzzle.jigsaw1", game.getAssetType());
        WordPuzzleJigsaw1World world = ProgramHost.world();
        host.waitFor("the pieces to drag", () -> "DragMatch".equals(stage()));
        EntityList<SpriteEntity> pieces = field(world, "displayEntities");
        SpriteEntity piece = pieces.get(0);
        SpriteEntity other = pieces.get(1);
        host.waitFor("the pieces in their boxes", () -> piece.isEnabled() && other.isEnabled());
        Vector2 otherPlace = other.getBehavior(StageWidget.class).getTargetPosition();
        Vector2 place = piece.getBehavior(StageWidget.class).getTargetPosition();

        host.dragAt(piece.getCenterX(), piece.getCenterY(), otherPlace.x, otherPlace.y);
        host.runFor(1.5f);
        assertTrue("a piece on another's place is not taken", piece.isEnabled());

        host.dragAt(piece.getCenterX(), piece.getCenterY(), place.x, place.y);
        // (a piece sliding back is disabled too: where it rests tells them apart)
        host.waitFor("the piece in its place", () -> !piece.isEnabled() && piece.getPosition().epsilonEquals(place, 1));
        assertTrue(other.isEnabled());
    }

    @Test
    public void robotMovesOnToTheNextWordAfterTheLearnersTurn() throws Exception {
        JadeGame<?, ?> game = host.launch("word.select.robot");
        assertEquals("word.select.robot", game.getAssetType());
        WordSelectRobotWorld world = ProgramHost.world();
        String[] words = game.getWords();

        // There is no recognizer here: the first word's listen hears nothing, and the robot goes on
        // as after any answer
        host.waitFor("the second word", () -> {
            try {
                return words[1].equals(field(world, "currentWord"));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue("the cloud carries the second word's effect", field(world, "effectEntity") != null);
    }

    @Test
    public void phoneTakesTheTapOnTheRightIconOnly() throws Exception {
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
        host.runFor(1.5f);
        assertEquals("a wrong icon is not taken", "SelectStep", stage());

        Vector2 rightBox = phone.getBoundingBox("bb_select_" + (right + 1)).getCenter();
        host.tapAt(rightBox.x, rightBox.y);
        host.waitFor("the call", () -> "DialStep".equals(stage()) || "BubbleStep".equals(stage()));
    }

    @Test
    public void ispyTakesTheRightPicturesAndNotAWrongOne() throws Exception {
        JadeGame<?, ?> game = host.launch("word.select.ispy2");
        assertEquals("word.select.ispy2", game.getAssetType());
        WordSelectIspy2World world = ProgramHost.world();
        host.waitFor("the pictures to pick", () -> "AnswerStep".equals(stage()));
        EntityList<Entity> actors = field(world, "actors");
        Entity right = null;
        Entity wrong = null;
        for (Entity actor : actors) {
            if (actor.getName().contains("_right")) {
                right = right == null ? actor : right;
            } else {
                wrong = wrong == null ? actor : wrong;
            }
        }
        Entity wrongPicture = wrong;
        host.waitFor("the pictures to open", () -> wrongPicture.isEnabled() && wrongPicture.getScaleX() >= 1f);

        host.tap(wrong);
        host.runFor(1f);
        assertEquals("a wrong picture is not taken", 0, (int) field(world, "answerIndex"));
        assertTrue(wrong.isVisible());

        host.tap(right);
        host.waitFor("the right picture to be taken", () -> {
            try {
                return (int) field(world, "answerIndex") == 1;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("AnswerStep", stage());
        assertTrue("a found picture takes no second tap", !right.isEnabled());
    }

    @Test
    public void jigsawWithAGrooveTakesAPieceOnItsOwnPlaceOnly() throws Exception {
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
        host.runFor(1.5f);
        assertTrue("a piece on another's place is not taken", piece.isEnabled());

        Vector2 place = piece.getBehavior(StageWidget.class).getTargetPosition();
        host.dragAt(piece.getCenterX(), piece.getCenterY(), place.x, place.y);
        // (a piece sliding back is disabled too: where it rests tells them apart)
        host.waitFor("the piece in its place", () -> !piece.isEnabled() && piece.getPosition().epsilonEquals(place, 1));
        assertEquals("DragMatch", stage());
    }

    @Test
    public void tangramTakesAPieceOnItsOwnPlaceOnly() throws Exception {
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
        host.runFor(1.5f);
        assertTrue("a piece on another's place is not taken", piece.isEnabled());

        Vector2 place = piece.getBehavior(StageWidget.class).getTargetPosition();
        host.dragAt(piece.getCenterX(), piece.getCenterY(), place.x, place.y);
        // (a piece sliding back is disabled too: where it rests tells them apart)
        host.waitFor("the piece in its place", () -> !piece.isEnabled() && piece.getPosition().epsilonEquals(place, 1));
    }

    @Test
    public void memoryCardOfTheWordIsTakenAndAnotherIsNot() throws Exception {
        JadeGame<?, ?> game = host.launch("word.memory.card");
        assertEquals("word.memory.card", game.getAssetType());
        WordMemoryCardWorld world = ProgramHost.world();
        host.waitFor("the cards to turn", () -> world.cards[0].isEnabled());
        WordMemoryCardEntity right = null;
        WordMemoryCardEntity wrong = null;
        for (WordMemoryCardEntity card : world.cards) {
            if (card.getWord().equals(world.targetWord)) {
                right = right == null ? card : right;
            } else {
                wrong = wrong == null ? card : wrong;
            }
        }
        WordMemoryCardEntity rightCard = right;
        host.tap(rightCard);
        host.waitFor("the match", () -> world.correctCount == 1 && rightCard.isRevealed());

        WordMemoryCardEntity wrongCard = wrong;
        host.waitFor("the other cards to take taps", () -> wrongCard.isEnabled());
        host.tap(wrongCard);
        host.runFor(2.5f);
        assertEquals("a card of another word is no match", 1, world.correctCount);
        assertTrue(!wrongCard.isRevealed());
    }

    @Test
    public void verbTakesTheCharacterDoingTheWordAndGoesToTheNextRound() throws Exception {
        JadeGame<?, ?> game = host.launch("word.identify.verb");
        assertEquals("word.identify.verb", game.getAssetType());
        WordIdentifyVerbWorld world = ProgramHost.world();
        // Touches are taken once the characters have walked out of their doors
        host.waitFor("the characters out of their doors", () -> world.actors[0] != null && world.isTouchEnabled());
        WordIdentifyVerbEntity right = null;
        WordIdentifyVerbEntity wrong = null;
        for (WordIdentifyVerbEntity actor : world.actors) {
            if (actor.isTarget()) {
                right = actor;
            } else if (wrong == null) {
                wrong = actor;
            }
        }
        assertEquals(game.getWords()[0], right.getWord());

        host.tap(wrong);
        host.runFor(1f);
        assertEquals("a character doing another word is not taken", 0, world.round);
        assertTrue(right.isEnabled());

        host.tap(right);
        Entity other = wrong;
        host.waitFor("the round answered", () -> !other.isEnabled());
        host.waitFor("the next round", () -> world.round == 1);
    }
}

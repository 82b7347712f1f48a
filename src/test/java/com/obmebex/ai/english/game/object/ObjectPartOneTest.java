/*
 * The object games of part one (find, guess, select, puzzle), each launched by its type through the
 * program's own launch with the arguments its lesson in the data gives it: its world builds, and
 * one play step does what the game's rules say (the right answer is taken and the game goes on; a
 * wrong one is not taken).
 */
package com.obmebex.ai.english.game.object;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.find.classify.ObjectFindClassifyWorld;
import com.obmebex.ai.english.game.object.find.classify.entity.ObjectFindClassifyEntity;
import com.obmebex.ai.english.game.object.find.house.ObjectFindHouseWorld;
import com.obmebex.ai.english.game.object.find.pair.ObjectFindPairWorld;
import com.obmebex.ai.english.game.object.find.pair.entity.ObjectFindPairEntity;
import com.obmebex.ai.english.game.object.guess.flashlight.ObjectGuessFlashlightWorld;
import com.obmebex.ai.english.game.object.guess.flashlight.entity.ObjectGuessFlashlightClickEntity;
import com.obmebex.ai.english.game.object.guess.onlyeye.ObjectGuessOnlyeyeWorld;
import com.obmebex.ai.english.game.object.guess.onlyeye.entity.ObjectGuessOnlyeyeEntity;
import com.obmebex.ai.english.game.object.guess.web.ObjectGuessWebWorld;
import com.obmebex.ai.english.game.object.guess.web.entity.ObjectGuessWebEntity;
import com.obmebex.ai.english.game.object.select.board.ObjectSelectBoardWorld;
import com.obmebex.ai.english.game.object.select.board.entity.ObjectSelectBoardEntity;
import com.obmebex.ai.english.game.object.select.equation.ObjectSelectEquationWorld;
import com.obmebex.ai.english.game.object.select.equation.entity.ObjectSelectEquationEntity;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Every game runs on a simulated landscape screen of 1200 by 800 density-independent pixels at
 * medium density.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectPartOneTest {

    /**
     * The rule gives each test its own program host, which launches games, feeds taps and drags,
     * and advances time.
     */
    @Rule
    public final ProgramHost host = new ProgramHost();

    /** A tap in the middle of the area that takes an entity's touches (a skeleton's bounds). */
    private void tapBody(Entity entity) throws InterruptedException {
        // The bounds are taken when the tap is made, so the tap lands in the middle of the entity
        // where it stands at that moment.
        com.badlogic.gdx.math.Rectangle body = entity.getBounds();
        host.tapAt(body.x + body.width / 2, body.y + body.height / 2);
    }

    @Test
    public void webTakesTheCardOfTheWebsWordAndNotAnother() throws Exception {
        // The game is launched by its type name; the world it builds is then fetched from the
        // host.
        JadeGame<?, ?> game = host.launch("object.guess.web");
        ObjectGuessWebWorld world = ProgramHost.world();
        // The round is ready once the first and third cards exist and the third has grown to full
        // scale.
        host.waitFor("the cards of the first round", () -> world.cards[0] != null && world.cards[2] != null
                && world.cards[2].getScaleX() == 1f);
        assertEquals(0, world.currentIndex);
        ObjectGuessWebEntity right = null;
        ObjectGuessWebEntity wrong = null;
        // Only the answer card is kept as right; wrong ends up as the last card that is not the
        // answer, or stays null if every card is the answer.
        for (ObjectGuessWebEntity card : world.cards) {
            if (card.isAnswer()) {
                right = card;
            } else {
                wrong = card;
            }
        }
        assertNotNull(right);
        assertEquals(game.getWords()[0], right.getObjectName());
        // The wrong tap is tried only when a wrong card exists. It must leave the round at index 0
        // and the card still in the array.
        if (wrong != null) {
            host.tap(wrong);
            host.runFor(1f);
            assertEquals("a wrong card is not taken", 0, world.currentIndex);
            assertSame(wrong, world.cards[java.util.Arrays.asList(world.cards).indexOf(wrong)]);
        }
        host.tap(right);
        // Tapping the right card moves the game on to index 1, and the word shown becomes the
        // second word of the lesson.
        host.waitFor("the second round", () -> world.currentIndex == 1);
        assertEquals(game.getWords()[1], world.currentObjectName);

        // The card of each next word, tapped: the spider's last walk ends the game
        for (int round = 1; round < game.getWords().length; round++) {
            String word = game.getWords()[round];
            // Each round waits until touches are on again and the card of that round's word has
            // grown in, so a tap cannot fall on a card that is still growing.
            host.waitFor("the cards of " + word, () -> world.isTouchEnabled() && answerCard(world, word) != null);
            host.tap(answerCard(world, word));
        }
        host.waitForEnd(game);
    }

    /** The grown card of the web's word among the cards of the round, or null. */
    private static ObjectGuessWebEntity answerCard(ObjectGuessWebWorld world, String word) {
        // Empty slots are skipped. Only a card at full scale counts, so a card that is still
        // growing is not returned.
        for (ObjectGuessWebEntity card : world.cards) {
            if (card != null && card.isAnswer() && card.getObjectName().equals(word) && card.getScaleX() == 1f) {
                return card;
            }
        }
        return null;
    }

    @Test
    public void equationTakesTheAnswerOnTheQuestionAndNotAWrongOption() throws Exception {
        JadeGame<?, ?> game = host.launch("object.select.equation");
        ObjectSelectEquationWorld world = ProgramHost.world();
        // The options are ready when the third one exists and every option is at full scale.
        host.waitFor("the options grown in", () -> world.selectEntities[2] != null
                && java.util.Arrays.stream(world.selectEntities).allMatch(option -> option.getScaleX() == 1f));
        // The question on the table is the drop target for the options.
        Entity question = world.getTableEntity("question");
        ObjectSelectEquationEntity answer = null;
        ObjectSelectEquationEntity wrong = null;
        for (ObjectSelectEquationEntity option : world.selectEntities) {
            // The right option is the one named "answer". wrong ends up as the last option with
            // any other name.
            if (option.getName().equals("answer")) {
                answer = option;
            } else {
                wrong = option;
            }
        }
        // A wrong option dropped on the question goes back and takes touches again. It does not
        // settle, and the round stays at index 0.
        host.drag(wrong, question);
        host.waitFor("the wrong option back", wrong::isEnabled);
        assertFalse("a wrong option is not taken", wrong.isSettle());
        assertEquals(0, world.currentIndex);

        host.drag(answer, question);
        host.waitFor("the answer in its place", answer::isSettle);
        host.waitFor("the second word", () -> world.currentIndex == 1);

        // The answer of each next word on its question ends the game
        for (int round = 1; round < game.getWords().length; round++) {
            // The round number is copied into a final local, and the answer found is held in a
            // one-element array, because the lambda below can neither read a changing loop
            // variable nor assign a local.
            int index = round;
            ObjectSelectEquationEntity[] next = new ObjectSelectEquationEntity[1];
            host.waitFor("the options of word " + (round + 1), () -> world.currentIndex == index && world.isTouchEnabled()
                    && (next[0] = equationAnswer(world)) != null && next[0].getScaleX() == 1f);
            host.drag(next[0], world.getTableEntity("question"));
            host.waitFor("the answer in its place", next[0]::isSettle);
        }
        host.waitForEnd(game);
    }

    /** The unsettled option that answers the equation on the board, or null. */
    private static ObjectSelectEquationEntity equationAnswer(ObjectSelectEquationWorld world) {
        // Options already settled are skipped, so an answer placed earlier is not returned again.
        for (ObjectSelectEquationEntity option : world.selectEntities) {
            if (option.getName().equals("answer") && !option.isSettle()) {
                return option;
            }
        }
        return null;
    }

    @Test
    public void onlyeyeTakesTwoObjectsOfAWordAndNotTwoOfDifferentWords() throws Exception {
        JadeGame<?, ?> game = host.launch("object.guess.onlyeye");
        ObjectGuessOnlyeyeWorld world = ProgramHost.world();
        // The wait lasts until the world's createHintEntity returns true.
        host.waitFor("the open eyes", world::createHintEntity);
        // each object stands centred on its place (object_pos), and its light on it when it is picked
        for (int i = 0; i < world.entities.length; i++) {
            // The centre of each object must lie within 2 units of the centre of its object_pos
            // place.
            com.badlogic.gdx.math.Vector2 place = world.findEntityAt("object_pos", i).getBounds().getCenter(new com.badlogic.gdx.math.Vector2());
            assertEquals("object " + i + " on its place " + place, 0, world.entities[i].getBounds().getCenter(new com.badlogic.gdx.math.Vector2()).dst(place), 2);
        }
        // left alone, the hint hand taps the middle of an object of the first word
        host.waitFor("the hint on an object's middle", () -> world.hintEntity.isVisible() && java.util.Arrays.stream(world.entities).anyMatch(
                e -> e.getBounds().getCenter(new com.badlogic.gdx.math.Vector2()).dst(world.hintEntity.getX(), world.hintEntity.getY()) < 2));
        ObjectGuessOnlyeyeEntity first = world.entities[0];
        ObjectGuessOnlyeyeEntity partner = null;
        ObjectGuessOnlyeyeEntity other = null;
        // partner ends up as the last other object with the first object's word; other ends up as
        // the last object with a different word.
        for (ObjectGuessOnlyeyeEntity entity : world.entities) {
            if (entity != first && entity.getWord().equals(first.getWord())) {
                partner = entity;
            } else if (!entity.getWord().equals(first.getWord())) {
                other = entity;
            }
        }
        host.tap(first);
        // The wait ends once the picked object's light is visible and overlaps it; the next line
        // then asks for the two centres to lie within 2 units.
        host.waitFor("the light on the picked object", () -> first.mLight.isVisible() && first.mLight.getBounds().overlaps(first.getBounds()));
        assertEquals("the light centred on its object", 0, first.mLight.getBounds().getCenter(new com.badlogic.gdx.math.Vector2()).dst(first.getBounds().getCenter(new com.badlogic.gdx.math.Vector2())), 2);
        // Tapping an object of another word after the first one makes no pair: the match count
        // stays 0 and the first object stays unmatched.
        host.tap(other);
        assertEquals("two objects of different words are no pair", 0, world.matchCount);
        assertFalse(first.isMatched());

        host.tap(first);
        host.tap(partner);
        host.waitFor("the pair", () -> world.matchCount >= 1);
        assertEquals(1, world.matchCount);
        assertTrue(first.isMatched() && partner.isMatched());

        // The other pairs, each tapped: the game ends
        for (ObjectGuessOnlyeyeEntity entity : world.entities) {
            for (ObjectGuessOnlyeyeEntity other2 : world.entities) {
                if (other2 != entity && !entity.isMatched() && !other2.isMatched() && other2.getWord().equals(entity.getWord())) {
                    host.tap(entity);
                    host.tap(other2);
                    host.waitFor("the pair", entity::isMatched);
                }
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void pairTakesAnObjectOnItsPictureAndNotOnAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.pair");
        ObjectFindPairWorld world = ProgramHost.world();
        // The boards are ready once the sixth exists and has grown to full scale.
        host.waitFor("the objects", () -> world.pairEntities[5] != null && world.pairEntities[5].getScaleX() == 1f);
        for (ObjectFindPairEntity board : world.pairEntities) {
            // Each board's skeleton must be centred on the board, to within 1 unit on each axis.
            assertEquals("the object stands in the middle of its board", board.getCenterX(), board.getSpineAnimationEntity().getCenterX(), 1f);
            assertEquals("the object stands in the middle of its board", board.getCenterY(), board.getSpineAnimationEntity().getCenterY(), 1f);
        }
        ObjectFindPairEntity object = world.pairEntities[0];
        // Each object's tag is its own picture; the picture of the second object is used as the
        // wrong target.
        Entity picture = object.getTag();
        Entity otherPicture = world.pairEntities[1].getTag();
        // Dropped on another picture, the object goes back and takes touches again, it does not
        // settle, and the match count stays 0.
        host.drag(object, otherPicture);
        host.waitFor("the object back, taking touches", object::isEnabled);
        assertFalse("another picture does not take the object", object.isSettled());
        assertEquals(0, world.matchedCount);

        host.drag(object, picture);
        host.waitFor("the object on its picture", object::isSettled);
        assertEquals(1, world.matchedCount);

        // The other objects, each on its picture: the game ends
        for (ObjectFindPairEntity next : world.pairEntities) {
            if (!next.isSettled()) {
                host.drag(next, next.getTag());
                host.waitFor("the object on its picture", next::isSettled);
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void houseTakesAnObjectOfTheBoardsWordsAndNotTheOtherOne() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.house");
        ObjectFindHouseWorld world = ProgramHost.world();
        // Drags are tried only once the program is in its ChoiceTask stage.
        host.waitFor("the choice stage", () -> stage().equals("ChoiceTask"));
        List<ObjectFindHouseWorld.Choice> choices = field(world, "choices");
        Entity board = world.findEntity("board");
        // Choices 0 to 4 belong to the board's words and choice 5 does not, so choice 5 is the one
        // that must be refused.
        ObjectFindHouseWorld.Choice other = choices.get(5);
        host.drag(other, board);
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertTrue("the object of no word on the board is not taken", world.settledChoices.isEmpty());

        ObjectFindHouseWorld.Choice right = choices.get(0);
        host.drag(right, board);
        host.waitFor("the object on the board", () -> !world.settledChoices.isEmpty());
        assertEquals(1, world.settledChoices.size());
        assertSame(right, world.settledChoices.get(0));
        // The accepted object's tag is its word on the board. The word's state must turn to
        // IS_SETTLE, and the object must come to rest within 1 unit of the word's anchor.
        Entity word = (Entity) right.getTag();
        assertEquals(ObjectFindHouseWorld.IS_SETTLE, word.getState());
        host.waitFor("the object rests on the middle of its word", () -> right.getCenterPosition().dst(word.getAnchorPosition()) <= 1f);

        // The other objects of the board's words, each on the board: the game ends
        for (int i = 1; i < 5; i++) {
            ObjectFindHouseWorld.Choice next = choices.get(i);
            host.drag(next, board);
            host.waitFor("the object on the board", () -> world.settledChoices.contains(next));
        }
        host.waitForEnd(game);
    }

    @Test
    public void classifyTakesABoardInTheBoxOfItsWordAndNotInTheOtherUntilTheEnd() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.classify");
        ObjectFindClassifyWorld world = ProgramHost.world();
        // The boards are ready once the first one exists and has its box as its tag.
        host.waitFor("the boards", () -> world.dragEntities[0] != null && world.dragEntities[0].getTag() != null);
        ObjectFindClassifyEntity board = world.dragEntities[0];
        Entity box = board.getTag();
        // The wrong target is the first box of the other set: if the board's box heads set 0 the
        // other set is set 1, otherwise set 0.
        EntitySet otherSet = world.boxSets[0].get(0) == box ? world.boxSets[1] : world.boxSets[0];
        host.drag(board, otherSet.get(0));
        host.waitFor("the board back, taking drags", board::isEnabled);
        assertFalse("the other box does not take the board", board.isClassified());

        host.drag(board, box);
        host.waitFor("the board in the box of its word", board::isClassified);
        // One classified board is not enough to end the game.
        assertFalse(world.isAllClassified());

        // The other boards, each in the box of its word: the boxes cheer and the game ends
        for (ObjectFindClassifyEntity other : world.dragEntities) {
            if (!other.isClassified()) {
                host.drag(other, other.getTag());
                host.waitFor("the board in the box of its word", other::isClassified);
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void flashlightTakesTheCardOfTheHiddenDrawingAndNotAnother() throws Exception {
        host.launch("object.guess.flashlight");
        ObjectGuessFlashlightWorld world = ProgramHost.world();
        // The cards are ready once there are NUM_CLICK_ENTITIES of them and the first is at
        // SPRITE_NORMAL_SCALE.
        host.waitFor("the cards", () -> world.clickEntities.size() == ObjectGuessFlashlightWorld.NUM_CLICK_ENTITIES
                && world.clickEntities.get(0).getScaleX() == ObjectGuessFlashlightWorld.SPRITE_NORMAL_SCALE);
        ObjectGuessFlashlightClickEntity right = null;
        ObjectGuessFlashlightClickEntity wrong = null;
        for (ObjectGuessFlashlightClickEntity card : world.clickEntities) {
            // The right card is the one whose word is the current word. wrong ends up as the last
            // card with another word.
            if (card.getWord().equals(world.currentWord)) {
                right = card;
            } else {
                wrong = card;
            }
        }
        host.tap(wrong);
        host.runFor(0.5f);
        // Half a second after a wrong tap, the game must still be in its FLASHLIGHT_HINT phase.
        assertEquals("another card is not taken", ObjectGuessFlashlightWorld.FLASHLIGHT_HINT, world.phase);

        host.tap(right);
        // (polled in short steps: the transition lasts only a while)
        for (int wait = 0; wait < 300 && world.phase == ObjectGuessFlashlightWorld.FLASHLIGHT_HINT; wait++) {
            host.runFor(0.05f);
        }
        assertEquals(ObjectGuessFlashlightWorld.TRANSITION_HINT, world.phase);
        assertTrue(world.checkAnimation.isVisible());
    }

    @Test
    public void flashlightGoesOnToTheNextDrawingsAndEnds() throws Exception {
        JadeGame<?, ?> game = host.launch("object.guess.flashlight");
        ObjectGuessFlashlightWorld world = ProgramHost.world();
        for (int round = 0; round < game.getWords().length; round++) {
            int index = round;
            // A round is played only when its lesson word is the current word, all the cards are
            // there, and touches are on.
            host.waitFor("the cards of round " + (round + 1), () -> game.getWords()[index].equals(world.currentWord)
                    && world.clickEntities.size() == ObjectGuessFlashlightWorld.NUM_CLICK_ENTITIES && world.isTouchEnabled());
            assertTrue("the drawing of the word is on the board", world.drawSprite.isVisible());
            // The skeleton drawn for the word is the entity named draw_spine_ followed by the
            // word. Its middle must match the drawing's centre to within 1 unit.
            com.badlogic.gdx.math.Rectangle drawn = world.findEntity("draw_spine_" + world.currentWord).getBounds();
            assertEquals("the drawing's skeleton is drawn over the drawing", world.drawSprite.getCenterX(), drawn.x + drawn.width / 2, 1f);
            assertEquals(world.drawSprite.getCenterY(), drawn.y + drawn.height / 2, 1f);
            // Every card of the current word is tapped; cards of other words are left alone.
            for (ObjectGuessFlashlightClickEntity card : world.clickEntities) {
                if (card.getWord().equals(world.currentWord)) {
                    host.tap(card);
                }
            }
            if (round == 0) {
                // (the drawing's word is then listened for: the microphone is asked once)
                host.allowMicrophone();
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void boardTakesTheBoardsOfTheTargetWordAndNotAnotherUntilTheEnd() throws Exception {
        JadeGame<?, ?> game = host.launch("object.select.board");
        ObjectSelectBoardWorld world = ProgramHost.world();
        // The boards are turned round once the seventh board exists and the first and seventh both
        // have an image.
        host.waitFor("the boards turned round", () -> world.entities[6] != null
                && world.entities[6].getImage() != null && world.entities[0].getImage() != null);
        // each figure stands centred on its place (man_1_pos to man_7_pos), the last one on the screen
        for (int i = 0; i < world.entities.length; i++) {
            com.badlogic.gdx.math.Vector2 middle = world.entities[i].getBounds().getCenter(new com.badlogic.gdx.math.Vector2());
            // The place names count from 1, so figure i stands on man_(i+1)_pos. Its centre must
            // lie within 2 units of that place's position.
            assertEquals("figure " + (i + 1) + " on its place: " + middle, 0, middle.dst(ProgramHost.find("man_" + (i + 1) + "_pos").getPosition()), 2);
        }
        // The word to find is said from a clip whose path ends in the sentence built from the
        // first word plus ".mp3". The wait ends once that clip is playing or has played; one more
        // second then passes before any tap.
        String sentence = Grammar.toSentence(game.getWords()[0]);
        host.waitFor("the word to find said", () -> world.getAsset().getMediaHandles().stream()
                .anyMatch(clip -> clip.getPath().endsWith("/" + sentence + ".mp3") && (clip.isPlaying() || clip.isCompleted())));
        host.runFor(1f);
        ObjectSelectBoardEntity right = null;
        ObjectSelectBoardEntity wrong = null;
        for (ObjectSelectBoardEntity entity : world.entities) {
            if (entity.getWord().equals(world.targetWord)) {
                right = entity;
            } else {
                wrong = entity;
            }
        }
        // A tap on a board of another word must leave the counter at 0 and the board unchosen.
        tapBody(wrong);
        assertEquals("a board of another word is not taken", 0, world.counter);
        assertFalse(wrong.isChosen());

        // A tap on a board of the target word raises the counter to 1 and marks the board chosen.
        tapBody(right);
        assertEquals(1, world.counter);
        assertTrue(right.isChosen());

        // The other boards of the word, tapped, end the game
        for (ObjectSelectBoardEntity entity : world.entities) {
            // Tapping stops once the host's current game is no longer this one, so no tap is sent
            // after the last board has ended the game.
            if (entity.getWord().equals(world.targetWord) && !entity.isChosen() && ProgramHost.current() == game) {
                tapBody(entity);
            }
        }
        host.waitForEnd(game);
    }
}

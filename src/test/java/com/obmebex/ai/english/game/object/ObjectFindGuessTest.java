/*
 * More object games of part one (find and guess), each launched by its type through the program's
 * own launch with the arguments its lesson in the data gives it: its world builds, and one play
 * step does what the game's rules say (the right answer is taken and the game goes on or ends; a
 * wrong one is not taken).
 */
package com.obmebex.ai.english.game.object;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.find.crane.ObjectFindCraneWorld;
import com.obmebex.ai.english.game.object.find.crane.entity.ObjectFindCraneEntity;
import com.obmebex.ai.english.game.object.find.hiding.ObjectFindHidingWorld;
import com.obmebex.ai.english.game.object.find.hiding.entity.ObjectFindHidingEntity;
import com.obmebex.ai.english.game.object.find.sky.ObjectFindSkyWorld;
import com.obmebex.ai.english.game.object.find.supermarket.ObjectFindSupermarketWorld;
import com.obmebex.ai.english.game.object.find.supermarket.entity.ObjectFindSupermarketEntity;
import com.obmebex.ai.english.game.object.guess.part.ObjectGuessPartWorld;
import com.obmebex.ai.english.game.object.guess.part.entity.ObjectGuessPartEntity;
import com.obmebex.ai.english.game.object.guess.theater.ObjectGuessTheaterWorld;
import com.obmebex.ai.english.game.object.guess.theater.entity.ObjectGuessTheaterEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.obmebex.ai.english.android.ProgramHost.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectFindGuessTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void theaterTakesTheObjectOfTheShadowAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.guess.theater");
        ObjectGuessTheaterWorld world = ProgramHost.world();
        host.waitFor("the objects", () -> world.entities.size() == 3 && world.entities.get(0).isVisible()
                && world.entities.get(2).getScaleX() == 1f);
        Entity curtain = world.findEntity("curtain");
        Entity shadow = ProgramHost.field(world, "shadow");
        assertFalse("the open curtain, drawn at " + curtain.getBounds() + ", leaves the shadow " + shadow.getBounds() + " in sight",
                curtain.getBounds().overlaps(shadow.getBounds()));
        assertEquals(game.getWords()[0], world.correctName);
        ObjectGuessTheaterEntity right = null;
        ObjectGuessTheaterEntity wrong = null;
        for (ObjectGuessTheaterEntity entity : world.entities) {
            if (entity.getName().equals(world.correctName)) {
                right = entity;
            } else {
                wrong = entity;
            }
        }
        assertNotNull(right);
        float homeX = wrong.getX();
        host.dragAt(wrong.getCenterX(), wrong.getCenterY(), 600, 260);
        ObjectGuessTheaterEntity dropped = wrong;
        host.waitFor("a wrong object goes back", () -> Math.abs(dropped.getX() - homeX) <= 1f);
        assertEquals("a wrong object goes back", homeX, wrong.getX(), 1f);
        assertFalse(world.stamp.isVisible());

        host.dragAt(right.getCenterX(), right.getCenterY(), 600, 260);
        host.waitFor("the right object stamped", () -> world.stamp.isVisible());
        host.waitForEnd(game);
    }

    @Test
    public void partTakesTheCardOfTheShownObjectAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.guess.part");
        ObjectGuessPartWorld world = ProgramHost.world();
        host.waitFor("the cards", () -> world.partEntities.size() == 3);
        assertEquals(game.getWords()[0], world.targetName);
        ObjectGuessPartEntity right = null;
        ObjectGuessPartEntity wrong = null;
        for (ObjectGuessPartEntity card : world.partEntities) {
            if (card.getPartName().equals(world.targetName)) {
                right = card;
            } else {
                wrong = card;
            }
        }
        host.tap(wrong);
        host.waitFor("a wrong card to take taps again", wrong::isEnabled);
        assertEquals("a wrong card is not taken", 0, world.roundIndex);

        // a wrong card tapped just before the right one takes no taps while the round ends
        ObjectGuessPartEntity tapped = wrong;
        boolean[] open = new boolean[1];
        host.tap(wrong);
        host.tap(right);
        host.waitFor("the second round", () -> {
            open[0] |= world.roundIndex == 0 && tapped.isEnabled();
            return world.roundIndex == 1;
        });
        assertFalse("the wrong card took taps again after the right one", open[0]);
        assertEquals(game.getWords()[1], world.targetName);
        assertTrue(right.isEnabled());

        // The card of each next shown object, tapped: the game ends
        for (int round = 1; round < game.getWords().length; round++) {
            int index = round;
            host.waitFor("round " + (round + 1), () -> world.roundIndex == index && world.isTouchEnabled());
            for (ObjectGuessPartEntity card : world.partEntities) {
                if (card.getPartName().equals(world.targetName)) {
                    host.tap(card);
                }
            }
            host.waitFor("the card taken", () -> world.roundIndex != index || ProgramHost.current() != game);
        }
        host.waitForEnd(game);
    }

    @Test
    public void hidingTakesTheAskedObjectsOntoTheBoardAndNotAnotherUntilTheEnd() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.hiding");
        ObjectFindHidingWorld world = ProgramHost.world();
        host.waitFor("the hidden objects", () -> world.hidingEntities != null && world.targetTag != null);
        assertEquals(game.getWords()[0], world.targetTag);
        for (ObjectFindHidingEntity entity : world.hidingEntities) {
            boolean hidden = false;
            for (int place = 0; place < 6; place++) {
                Entity hide = world.findIndexedEntity("hide", place);
                hidden |= Math.abs(entity.getCenterX() - hide.getCenterX()) <= 1 && Math.abs(entity.getCenterY() - hide.getCenterY()) <= 1;
            }
            assertTrue("the small object is drawn on its hiding place", hidden);
        }
        ObjectFindHidingEntity asked = null;
        ObjectFindHidingEntity other = null;
        for (ObjectFindHidingEntity entity : world.hidingEntities) {
            if (entity.getTag().equals(world.targetTag)) {
                asked = entity;
            } else {
                other = entity;
            }
        }
        float homeX = other.getX();
        host.dragAt(other.getCenterX(), other.getCenterY(), 600, 700);
        Entity dropped = other;
        host.waitFor("another object back", () -> Math.abs(dropped.getX() - homeX) <= 1f);
        assertEquals("another object is not taken", 0, world.correctCount);
        assertEquals("another object goes back", homeX, other.getX(), 1f);

        host.dragAt(asked.getCenterX(), asked.getCenterY(), 600, 700);
        ObjectFindHidingEntity found = asked;
        host.waitFor("the object on the board", found::isSettle);
        assertEquals(1, world.correctCount);
        assertEquals(game.getWords()[1], world.targetTag);

        // The other two asked objects on the board close it, and the game ends
        for (int round = 1; round < ObjectFindHidingWorld.TARGET_COUNT; round++) {
            for (ObjectFindHidingEntity entity : world.hidingEntities) {
                if (entity.getTag().equals(world.targetTag) && !entity.isSettle()) {
                    int before = world.correctCount;
                    host.dragAt(entity.getCenterX(), entity.getCenterY(), 600, 700);
                    host.waitFor("asked object " + round + " on the board", () -> world.correctCount > before);
                    break;
                }
            }
        }
        host.waitFor("the sound of all found", () -> world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().endsWith("/sound_correct_all.mp3") && (clip.isPlaying() || clip.isCompleted())));
        host.waitForEnd(game);
    }

    @Test
    public void skyTakesACardOnItsShadowAndNotElsewhere() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.sky");
        ObjectFindSkyWorld world = ProgramHost.world();
        host.waitFor("the first round of cards", () -> stage().equals("CardRoundPhase"));
        assertEquals(game.getWords()[0], world.objectName);
        SpriteEntity card = world.cards.get(0);
        Entity shadow = card.getData("shadow");
        float homeX = card.getX();
        host.dragAt(card.getCenterX(), card.getCenterY(), 150, 150);
        host.waitFor("a card dropped off its shadow goes back", () -> Math.abs(card.getX() - homeX) <= 1f);
        assertEquals("a card dropped off its shadow goes back", homeX, card.getX(), 1f);
        assertTrue(shadow.isVisible());

        host.drag(card, shadow);
        host.waitFor("the shadow covered by its card", () -> !shadow.isVisible());
        assertFalse(card.isEnabled());
        assertEquals("the card rests on its shadow", shadow.getCenterX(), card.getCenterX(), 2f);
        assertEquals(shadow.getCenterY(), card.getCenterY(), 2f);

        // The other cards of both pages on their shadows, then the word is said (the microphone
        // allowed): the elephant goes back to idle and the game ends
        for (int page = 0; page < 2; page++) {
            host.waitFor("the cards of page " + (page + 1), () -> stage().equals("CardRoundPhase")
                    && world.cards.stream().anyMatch(Entity::isEnabled));
            for (SpriteEntity each : new java.util.ArrayList<>(world.cards)) {
                if (each.isEnabled()) {
                    host.drag(each, each.getData("shadow"));
                    host.waitFor("the card taken", () -> !each.isEnabled());
                }
            }
        }
        host.allowMicrophone();
        host.waitForEnd(game);
    }

    /**
     * Of the items the world holds on its shelves (in view or still coming from the right), the
     * one of the word (or of another word) that comes next into the middle of the view, or null.
     */
    private static ObjectFindSupermarketEntity nextShelfItem(ObjectFindSupermarketWorld world, boolean target) {
        ObjectFindSupermarketEntity next = null;
        for (Entity e : world.getContent().getChildren()) {
            if (e instanceof ObjectFindSupermarketEntity && e.isEnabled() && e.getX() > 300
                    && !((ObjectFindSupermarketEntity) e).isSettled()
                    && e.getName().equals(world.targetNames[world.answerIndex]) == target
                    && (next == null || e.getX() < next.getX())) {
                next = (ObjectFindSupermarketEntity) e;
            }
        }
        return next;
    }

    /**
     * Waits for the item of the word (or of another word) that the shelves bring next into the
     * middle of the view and drags it from where it is at once (the shelves carry it on) so that
     * its corner comes to the middle of the trolley's box, where an item is judged when it is let
     * go; that item.
     */
    private ObjectFindSupermarketEntity dragShelfItem(ObjectFindSupermarketWorld world, boolean target)
            throws InterruptedException {
        Vector2 basket = world.dropArea.getBoundingBox("bb").getCenter();
        long end = System.currentTimeMillis() + 60000;
        ObjectFindSupermarketEntity item = nextShelfItem(world, target);
        while (item == null || item.getX() >= 800) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no item " + (target ? "of the word" : "of another word") + " came by");
            }
            host.runFor(0.02f);
            item = nextShelfItem(world, target);
        }
        host.dragAt(item.getCenterX(), item.getCenterY(), basket.x + item.getCenterX() - item.getX(),
                basket.y + item.getCenterY() - item.getY());
        return item;
    }

    @Test
    public void supermarketTakesTheTargetIntoTheTrolleyAndThrowsAnotherOut() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.supermarket");
        ObjectFindSupermarketWorld world = ProgramHost.world();
        host.waitFor("the words", () -> world.targetNames != null);
        assertEquals(game.getWords()[0], world.targetNames[0]);
        List<Float> shelves = new ArrayList<>();
        for (Entity entity : world.getEntities()) {
            if (entity instanceof SpriteEntity && entity.getName() == null && entity.getWidth() == 280 && entity.getHeight() == 260) {
                assertFalse("the shelves sliding along the wall stand in a row, not on one another", shelves.contains(entity.getX()));
                shelves.add(entity.getX());
            }
        }
        // An item of another word let go in the trolley falls out of the view (a drag that missed
        // the moving item, which then rides on, is given again to the next one)
        ObjectFindSupermarketEntity other = null;
        for (int attempt = 0; attempt < 5 && (other == null || other.getY() < world.getViewHeight()); attempt++) {
            other = dragShelfItem(world, false);
            ObjectFindSupermarketEntity dropped = other;
            for (int wait = 0; wait < 20 && dropped.getY() < world.getViewHeight(); wait++) {
                host.runFor(0.1f);
            }
        }
        assertTrue("an item of another word falls out", other.getY() >= world.getViewHeight());
        assertFalse(other.isSettled());
        assertEquals(0, world.answerIndex);

        // An item of the word stays in the trolley and the next word is asked
        for (int attempt = 0; attempt < 5 && world.answerIndex == 0; attempt++) {
            dragShelfItem(world, true);
            for (int wait = 0; wait < 20 && world.answerIndex == 0; wait++) {
                host.runFor(0.1f);
            }
        }
        assertEquals(1, world.answerIndex);
        assertEquals(game.getWords()[1], world.targetNames[world.answerIndex]);
        assertTrue(world.foundEntities.get(0).isSettled());

        // The item of each next word in the trolley: the game ends
        for (int next = 1; next < world.targetNames.length; next++) {
            int found = next + 1;
            for (int attempt = 0; attempt < 5 && world.foundEntities.size() < found; attempt++) {
                dragShelfItem(world, true);
                for (int wait = 0; wait < 20 && world.foundEntities.size() < found; wait++) {
                    host.runFor(0.1f);
                }
            }
            assertEquals(found, world.foundEntities.size());
        }
        host.waitForEnd(game);
    }

    /**
     * Drives the crane along until the claw's middle hangs over the middle of the object's picture
     * as it is drawn (the crane keeps its place under the finger: it moves as far as the finger),
     * then lowers the claw onto it.
     */
    private void lowerClawOn(ObjectFindCraneWorld world, ObjectFindCraneEntity object) throws InterruptedException {
        Entity body = world.findEntity("crane_body");
        com.badlogic.gdx.math.Rectangle drawn = object.getBounds();
        float middle = drawn.x + drawn.width / 2;
        float way = middle - world.claw.getCenterX();
        float clawX = world.claw.getX();
        host.dragAt(body.getCenterX(), body.getCenterY(), body.getCenterX() + way, body.getCenterY());
        host.waitFor("the crane moved as far as the finger", () -> Math.abs(world.claw.getX() - clawX - way) <= 2f);
        host.dragAt(world.claw.getCenterX(), world.claw.getCenterY(), world.claw.getCenterX(), drawn.y + drawn.height / 2);
    }

    @Test
    public void craneLoadsTheObjectOfTheWordAndShakesOffAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.crane");
        ObjectFindCraneWorld world = ProgramHost.world();
        host.waitFor("the objects", () -> world.objectEntities[2] != null && world.isTouchEnabled());
        assertEquals(game.getWords()[0], world.answers[world.answerIndex]);
        // Each object is drawn with its middle on its place on the ground, (200|430|660, 560)
        for (int i = 0; i < 3; i++) {
            com.badlogic.gdx.math.Rectangle drawn = world.objectEntities[i].getBounds();
            assertEquals("object " + i + " drawn at " + drawn, 200 + 230 * i, drawn.x + drawn.width / 2, 2f);
            assertEquals("object " + i + " drawn at " + drawn, 560, drawn.y + drawn.height / 2, 2f);
        }
        ObjectFindCraneEntity right = null;
        ObjectFindCraneEntity wrong = null;
        for (ObjectFindCraneEntity object : world.objectEntities) {
            if (object.getObjectName().equals(world.answers[0])) {
                right = object;
            } else {
                wrong = object;
            }
        }
        float restY = world.claw.getY();
        lowerClawOn(world, wrong);
        host.runFor(1.5f);
        host.waitFor("the claw back up", () -> Math.abs(world.claw.getY() - restY) <= 1f);
        assertEquals("another object is not taken", 0, world.answerIndex);
        assertTrue(world.loadedObjects.isEmpty());
        assertEquals("the claw goes back up", restY, world.claw.getY(), 1f);

        lowerClawOn(world, right);
        ObjectFindCraneEntity asked = right;
        host.waitFor("the object in the truck", () -> world.loadedObjects.contains(asked));
        assertEquals(1, world.answerIndex);
        assertEquals(game.getWords()[1], world.answers[world.answerIndex]);

        // The object of each next word, loaded: the game ends
        for (int next = 1; next < world.answers.length; next++) {
            int index = next;
            host.waitFor("the claw up for word " + (next + 1), () -> world.isTouchEnabled()
                    && Math.abs(world.claw.getY() - restY) <= 1f);
            for (ObjectFindCraneEntity object : world.objectEntities) {
                if (object != null && object.getObjectName().equals(world.answers[index]) && !world.loadedObjects.contains(object)) {
                    lowerClawOn(world, object);
                    host.waitFor("the object in the truck", () -> world.loadedObjects.contains(object));
                    break;
                }
            }
        }
        host.waitForEnd(game);
    }
}

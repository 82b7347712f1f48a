/*
 * More object games of part one (find and guess), each launched by its type through the program's
 * own launch with the arguments its lesson in the data gives it: its world builds, and one play
 * step does what the game's rules say (the right answer is taken and the game goes on or ends; a
 * wrong one is not taken).
 */
package com.obmebex.ai.english.game.object;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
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
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectFindGuessTest {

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
    public void theaterTakesTheObjectOfTheShadowAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.guess.theater");
        ObjectGuessTheaterWorld world = ProgramHost.world();
        host.waitFor("the objects", () -> world.entities.size() == 3 && world.entities.get(0).isVisible()
                && world.entities.get(2).getScaleX() == 1f);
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
        host.runFor(1.5f);
        assertEquals("a wrong object goes back", homeX, wrong.getX(), 1f);
        assertFalse(world.stamp.isVisible());

        host.dragAt(right.getCenterX(), right.getCenterY(), 600, 260);
        host.runFor(0.5f);
        assertEquals("the right object is stamped", true, world.stamp.isVisible());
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
        host.runFor(1f);
        assertEquals("a wrong card is not taken", 0, world.roundIndex);
        assertTrue("a wrong card may be tapped again", wrong.isEnabled());

        host.tap(right);
        host.waitFor("the second round", () -> world.roundIndex == 1);
        assertEquals(game.getWords()[1], world.targetName);
        assertTrue(right.isEnabled());
    }

    @Test
    public void hidingTakesTheAskedObjectOntoTheBoardAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.hiding");
        ObjectFindHidingWorld world = ProgramHost.world();
        host.waitFor("the hidden objects", () -> world.hidingEntities != null && world.targetTag != null);
        assertEquals(game.getWords()[0], world.targetTag);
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
        host.runFor(1f);
        assertEquals("another object is not taken", 0, world.correctCount);
        assertEquals("another object goes back", homeX, other.getX(), 1f);

        host.dragAt(asked.getCenterX(), asked.getCenterY(), 600, 700);
        ObjectFindHidingEntity found = asked;
        host.waitFor("the object on the board", found::isSettle);
        assertEquals(1, world.correctCount);
        assertEquals(game.getWords()[1], world.targetTag);
    }

    private static String stage() {
        GameStage stage = ProgramHost.world().getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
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
        host.runFor(1.5f);
        assertEquals("a card dropped off its shadow goes back", homeX, card.getX(), 1f);
        assertTrue(shadow.isVisible());

        host.drag(card, shadow);
        host.runFor(1f);
        assertFalse("the shadow is covered by its card", shadow.isVisible());
        assertFalse(card.isEnabled());
    }

    /** An item on the shelves well in view, of the word (or of another word), or null. */
    private static ObjectFindSupermarketEntity shelfItem(ObjectFindSupermarketWorld world, boolean target) {
        for (Entity e : world.getContent().getChildren()) {
            if (e instanceof ObjectFindSupermarketEntity && e.isEnabled() && e.getX() > 300 && e.getX() < 900
                    && !((ObjectFindSupermarketEntity) e).isSettled()
                    && e.getName().equals(world.targetNames[world.answerIndex]) == target) {
                return (ObjectFindSupermarketEntity) e;
            }
        }
        return null;
    }

    /** Stops (or lets go on) all that slides along the shelves, on the game thread. */
    private void freezeShelves(ObjectFindSupermarketWorld world, boolean frozen) throws InterruptedException {
        boolean[] done = {false};
        GameManager.getInstance().post(() -> {
            if (frozen) {
                world.getTweenManager().pause();
            } else {
                world.getTweenManager().resume();
            }
            done[0] = true;
        });
        while (!done[0]) {
            host.runFor(0.05f);
        }
    }

    /**
     * Waits (up to a minute and a half: the shelves bring an item of the word every few seconds)
     * for an item in view and stops the shelves with it there, so that the touch that follows
     * lands on it however busy the machine is; the shelves go on after the drop (freezeShelves).
     */
    private ObjectFindSupermarketEntity holdShelfItem(ObjectFindSupermarketWorld world, boolean target)
            throws InterruptedException {
        long end = System.currentTimeMillis() + 90000;
        while (System.currentTimeMillis() < end) {
            if (shelfItem(world, target) != null) {
                freezeShelves(world, true);
                ObjectFindSupermarketEntity item = shelfItem(world, target);
                if (item != null) {
                    return item;
                }
                freezeShelves(world, false);
            }
            host.runFor(0.1f);
        }
        throw new AssertionError("no item " + (target ? "of the word" : "of another word") + " came by");
    }

    @Test
    public void supermarketTakesTheTargetIntoTheTrolleyAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.supermarket");
        ObjectFindSupermarketWorld world = ProgramHost.world();
        host.waitFor("the words", () -> world.targetNames != null);
        assertEquals(game.getWords()[0], world.targetNames[0]);
        // An item is judged by its place (its corner) when it is let go: it is dragged so that its
        // corner comes to the middle of the trolley's bounding box
        Vector2 basket = world.dropArea.getBoundingBox("bb").getCenter();
        ObjectFindSupermarketEntity other = holdShelfItem(world, false);
        host.dragAt(other.getCenterX(), other.getCenterY(), basket.x + other.getCenterX() - other.getX(),
                basket.y + other.getCenterY() - other.getY());
        freezeShelves(world, false);
        host.runFor(0.5f);
        assertFalse("an item of another word is not taken", other.isSettled());
        assertEquals(0, world.answerIndex);

        ObjectFindSupermarketEntity item = holdShelfItem(world, true);
        host.dragAt(item.getCenterX(), item.getCenterY(), basket.x + item.getCenterX() - item.getX(),
                basket.y + item.getCenterY() - item.getY());
        freezeShelves(world, false);
        host.runFor(0.5f);
        assertTrue(item.isSettled());
        assertEquals(1, world.answerIndex);
    }
}

/*
 * The mirror, riddle and machine games, each launched by type with its arguments from the lesson
 * data. The mirror: the smoke is rubbed off, a short rub alone does not reveal the object, and
 * once the object shows the game goes on to its word. The riddle: a box of another word is opened
 * but not taken, the box of the round's answer is taken, then each next round's to the end. The
 * machine: once the word was asked for (no recognizer here: nothing is heard, and the game goes
 * on), the bottle dropped beside the machine comes back, the bottle dropped into it is taken. The
 * renderer stand-in draws nothing, so the mirror's object is given the pixels a screen would show
 * (the shape the smoke covers).
 */
package com.obmebex.ai.english.game.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.find.machine.ObjectFindMachineWorld;
import com.obmebex.ai.english.game.object.guess.mirror.ObjectGuessMirrorWorld;
import com.obmebex.ai.english.game.object.guess.riddle.ObjectGuessRiddleWorld;
import com.obmebex.ai.english.scratch.ScratchReveal;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.game.GameManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectGuessMirrorRiddleTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** Runs the task on the game thread and waits for it. */
    private static void onGameThread(Runnable task) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        GameManager.getInstance().post(() -> {
            try {
                task.run();
            } finally {
                done.countDown();
            }
        });
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    /** The points of the object still under the smoke (a copy, read on the game thread). */
    private static List<Vector2> remaining(ScratchReveal scratch) throws InterruptedException {
        List<Vector2> copy = new ArrayList<>();
        onGameThread(() -> copy.addAll(ProgramHost.<List<Vector2>>field(scratch, "remaining")));
        return copy;
    }

    @Test
    public void mirrorRubbingTheSmokeOffRevealsTheObjectAndGoesOnToItsWord() throws Exception {
        JadeGame<?, ?> game = host.launch("object.guess.mirror");
        ObjectGuessMirrorWorld world = ProgramHost.world();
        assertEquals("elephant", world.currentWord);
        Entity character = world.characterAnimation;

        // The renderer stand-in draws nothing, so the object's pixels, which its shape is read
        // from, are given as a screen shows them: opaque over the whole object
        Pixmap drawn = new Pixmap(MathUtils.ceil(character.getWidth()), MathUtils.ceil(character.getHeight()), Pixmap.Format.RGBA8888);
        drawn.setColor(Color.WHITE);
        drawn.fill();
        onGameThread(() -> {
            try {
                Field pixmap = Entity.class.getDeclaredField("pixmap");
                pixmap.setAccessible(true);
                pixmap.set(character, drawn);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        host.waitFor("the smoke to rub", () -> world.getCurrentStage() instanceof ScratchReveal);
        ScratchReveal scratch = (ScratchReveal) world.getCurrentStage();
        List<Vector2> points = field(scratch, "points");
        if (points.isEmpty()) {
            // The smoke was laid before the object's pixels were given: it is laid again
            onGameThread(scratch::restart);
            points = field(scratch, "points");
        }
        assertTrue("the object lies under the smoke", !points.isEmpty());

        // A short rub is taken, but the object does not show yet
        Entity smoke = ProgramHost.find("smoke");
        Rectangle smokeArea = new Rectangle(smoke.getX(), smoke.getY(), smoke.getWidth(), smoke.getHeight());
        Vector2 objectMiddle = new Rectangle(character.getBounds()).getCenter(new Vector2());
        assertTrue("the smoke " + smokeArea + " stands on the screen over the object's middle " + objectMiddle,
                smokeArea.y >= 0 && smokeArea.contains(objectMiddle));
        Rectangle object = new Rectangle(character.getBounds());
        float startX = MathUtils.clamp(object.x + object.width / 2, smoke.getX() + 10, smoke.getX() + smoke.getWidth() - 10);
        float startY = MathUtils.clamp(object.y + object.height / 2, smoke.getY() + 10, smoke.getY() + smoke.getHeight() - 10);
        host.dragAt(startX, startY, startX + 20, startY);
        assertTrue("the rub clears some of the object", remaining(scratch).size() < points.size());
        assertSame("the smoke stays until the object shows", scratch, world.getCurrentStage());

        // Rubbing from the smoke to each point of the object still covered, until it shows
        for (int rub = 0; rub < 80 && world.getCurrentStage() == scratch; rub++) {
            List<Vector2> left = remaining(scratch);
            if (left.isEmpty()) {
                break;
            }
            Vector2 point = left.get(0);
            Vector2 through = new Vector2(point).sub(startX, startY);
            through.setLength(through.len() + 30).add(startX, startY);
            host.dragAt(startX, startY, through.x, through.y);
        }
        host.waitFor("the object to show", () -> world.getCurrentStage() != scratch);
        assertTrue("the game goes on to the word once the object shows",
                ProgramHost.<Boolean>field(world, "finished"));
        host.waitForEnd(game);
    }

    @Test
    public void riddleTakesTheBoxOfTheAnswerAndNotAnotherOne() throws Exception {
        JadeGame<?, ?> game = host.launch("object.guess.riddle");
        ObjectGuessRiddleWorld world = ProgramHost.world();
        assertEquals("elephant", world.getGame().getAnswers()[0]);
        host.waitFor("the boxes to open", () -> {
            ObjectGuessRiddleWorld.ItemEntity[] items = field(world, "items");
            if (items == null) {
                return false;
            }
            for (ObjectGuessRiddleWorld.ItemEntity item : items) {
                if (item == null || !item.isEnabled()) {
                    return false;
                }
            }
            return true;
        });
        ObjectGuessRiddleWorld.ItemEntity[] items = field(world, "items");
        com.badlogic.gdx.math.Rectangle curtain = world.findEntity("curtain").getBounds();
        org.junit.Assert.assertFalse("the open curtain, drawn at " + curtain + ", leaves the cloud in sight",
                curtain.overlaps(world.findEntity("cloud").getBounds()));
        ObjectGuessRiddleWorld.ItemEntity right = null;
        ObjectGuessRiddleWorld.ItemEntity wrong = null;
        for (ObjectGuessRiddleWorld.ItemEntity item : items) {
            if (item.getAnswerName().equals("elephant")) {
                right = item;
            } else {
                wrong = item;
            }
        }

        // A box of another word opens, but the round goes on
        host.tap(wrong);
        host.runFor(1f);
        assertEquals(null, field(world, "selectedItem"));
        // and shows its animal inside it
        Rectangle box = wrong.getBounds();
        Rectangle animal = seenInBox(wrong, ProgramHost.<SpineAnimationEntity>field(wrong, "animationEntity"));
        assertTrue("the open box at " + box + " shows its animal at " + animal, animal != null && box.contains(animal));

        // The box of the answer is taken
        ObjectGuessRiddleWorld.ItemEntity answer = right;
        host.waitFor("the other box to close", () -> items[0].isEnabled() && items[1].isEnabled() && items[2].isEnabled());
        host.tap(answer);
        host.waitFor("the answer to be taken", () -> field(world, "selectedItem") == answer);
        // then another box takes no tap: it is not lifted, it does not open
        int lying = wrong.getZOrder();
        host.tap(wrong);
        assertTrue("another box opened after the answer was taken", wrong.isEnabled() && wrong.getZOrder() == lying);

        // The box of each next answer, tapped: the game ends
        String[] answers = world.getGame().getAnswers();
        for (int round = 1; round < answers.length; round++) {
            String word = answers[round];
            ObjectGuessRiddleWorld.ItemEntity[] next = new ObjectGuessRiddleWorld.ItemEntity[1];
            host.waitFor("the boxes of " + word, () -> (next[0] = openBox(world, word)) != null);
            host.tap(next[0]);
            host.waitFor("the answer to be taken", () -> field(world, "selectedItem") == next[0]);
        }
        host.waitForEnd(game);
    }

    /** Where the box draws the animal's picture so that it shows (alpha above 0), or null. */
    private static Rectangle seenInBox(Entity box, SpineAnimationEntity animal) throws InterruptedException {
        Texture picture = ((RegionAttachment) animal.getSkeleton().getSlots().first().getAttachment()).getRegion().getTexture();
        Rectangle[] seen = new Rectangle[1];
        onGameThread(() -> box.draw(new PolygonSpriteBatch() {
            @Override
            public void draw(Texture texture, float[] vertices, int offset, int count, short[] triangles, int triangleOffset, int triangleCount) {
                Color color = new Color();
                for (int v = offset; texture == picture && v < offset + count; v += 5) {
                    Color.abgr8888ToColor(color, vertices[v + 2]);
                    Vector3 point = new Vector3(vertices[v], vertices[v + 1], 0).mul(getTransformMatrix());
                    if (color.a > 0) {
                        seen[0] = seen[0] == null ? new Rectangle(point.x, point.y, 0, 0) : seen[0].merge(point.x, point.y);
                    }
                }
            }
        }));
        return seen[0];
    }

    /** The box of the word when every box of the round takes taps, or null. */
    private static ObjectGuessRiddleWorld.ItemEntity openBox(ObjectGuessRiddleWorld world, String word) {
        if (!world.isTouchEnabled()) {
            return null;
        }
        ObjectGuessRiddleWorld.ItemEntity[] items = field(world, "items");
        ObjectGuessRiddleWorld.ItemEntity box = null;
        for (ObjectGuessRiddleWorld.ItemEntity item : items) {
            if (item == null || !item.isEnabled()) {
                return null;
            }
            if (item.getAnswerName().equals(word)) {
                box = item;
            }
        }
        return box;
    }

    @Test
    public void machineTakesTheBottleDroppedIntoItAndNotOneDroppedBeside() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.machine");
        ObjectFindMachineWorld world = ProgramHost.world();
        // The machine asks for the word; with no recognizer here nothing is heard, and the bottle
        // is stamped all the same, ready to drag
        host.waitFor("the bottle to drag", () -> {
            Entity bottle = field(world, "bottleItem");
            return bottle != null && bottle.isEnabled() && bottle.getParent() != null;
        });
        Entity bottle = field(world, "bottleItem");
        Entity machine = ProgramHost.find("machine");
        Vector2 start = new Vector2(bottle.getCenterX(), bottle.getCenterY());

        // Dropped beside the machine, the bottle goes back to its place
        host.dragAt(start.x, start.y, 1150, 60);
        host.waitFor("the bottle back", () -> bottle.isEnabled());
        assertEquals(start.x, bottle.getCenterX(), 2f);
        assertEquals(start.y, bottle.getCenterY(), 2f);
        assertTrue("the bottle stays in the game", bottle.getParent() != null);

        // Dropped into the machine, it is taken
        host.dragAt(start.x, start.y, machine.getCenterX(), machine.getCenterY());
        host.waitFor("the bottle taken into the machine", () -> bottle.getParent() == null);

        // The machine makes the word's model and the next word's bottle comes in
        host.waitFor("the next word's bottle", () -> field(world, "bottleItem") != bottle);
        List<Entity> models = field(world, "placedItems");
        assertTrue("the word's model came out of the machine", models.size() == 1 && models.get(0).getParent() != null && models.get(0).isVisible());
        // it drops (straight down) into the car, not beside it
        com.badlogic.gdx.math.Rectangle car = ProgramHost.find("car_front").getBounds();
        float modelX = models.get(0).getBounds().getCenter(new Vector2()).x;
        assertTrue("the model over the car " + car + ": " + modelX, modelX > car.x && modelX < car.x + car.width);

        // Each next bottle, dropped into the machine: the game ends
        for (int i = 0; i < 10 && ProgramHost.current() == game; i++) {
            host.waitFor("a bottle to drag or the end", () -> {
                Entity next = field(world, "bottleItem");
                return ProgramHost.current() != game || next != null && next.isEnabled() && next.getParent() != null;
            });
            Entity next = field(world, "bottleItem");
            if (ProgramHost.current() == game) {
                host.dragAt(next.getCenterX(), next.getCenterY(), machine.getCenterX(), machine.getCenterY());
                host.waitFor("the bottle taken into the machine", () -> next.getParent() == null);
            }
        }
        host.waitForEnd(game);
    }
}

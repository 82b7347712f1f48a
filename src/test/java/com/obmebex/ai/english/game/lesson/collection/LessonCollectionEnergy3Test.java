/*
 * The energy door (lesson.collection.energy3), launched by its type through the program with the
 * arguments the lesson data gives it: the door opens, the teacher guides, a card comes out and is
 * taken once the learner says its word; dropped beside the door it goes back, dropped on its place
 * it is put in the door and the next card comes.
 */
package com.obmebex.ai.english.game.lesson.collection;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.lesson.collection.energy3.LessonCollectionEnergy3World;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.engine.AsrEngine;
import com.obmebex.gdx.asr.entity.AsrEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class LessonCollectionEnergy3Test {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    /** A recognizer that hears what the test says. */
    private static final class HeardEngine extends AsrEngine {
        volatile String heard = "";

        @Override
        public boolean isAvailable() {
            return true;
        }

        @Override
        public void prepare(String[] phrases) {
        }

        @Override
        public void listen(float timeout, Listener listener) {
            String phrase = heard;
            Gdx.app.postRunnable(() -> listener.onHeard(phrase, 1f));
        }

        @Override
        public void stop() {
        }
    }

    /** The cards on the door's world, in the order they came out. */
    private static List<SpineAnimationEntity> cards(LessonCollectionEnergy3World world) {
        List<SpineAnimationEntity> cards = new ArrayList<>();
        for (Object entity : world.getEntities()) {
            if (entity instanceof SpineAnimationEntity && ((SpineAnimationEntity) entity).getSlot("att_groove") != null) {
                cards.add((SpineAnimationEntity) entity);
            }
        }
        return cards;
    }

    @Test
    public void cardSaidAndDroppedOnItsPlaceGoesIntoTheDoor() throws Exception {
        JadeGame<?, ?> game = host.launch("lesson.collection.energy3");
        assertEquals("lesson.collection.energy3", game.getAssetType());
        LessonCollectionEnergy3World world = ProgramHost.world();
        HeardEngine engine = new HeardEngine();
        GameManager.getInstance().post(() -> {
            world.asrEntity.setEngine(engine);
            // The learner says the word the door listens for
            world.asrEntity.addListener(new AsrEntity.AsrListener() {
                @Override
                public void onListen(AsrEntity entity, String phrase) {
                    engine.heard = phrase;
                }
            });
        });

        // Today's places on the door are dim until their card comes
        SpineAnimationEntity door = (SpineAnimationEntity) world.findEntity("scene_door");
        List<Integer> todays = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            if (door.getSlot("question" + i) != null && door.getSlot("question" + i).getColor().a < 0.5f) {
                todays.add(i);
            }
        }
        assertTrue("the day's words have their places", !todays.isEmpty());

        // Said: the card takes drags once its colours have come
        host.waitFor("the first card out and taking drags", () -> cards(world).size() == 1
                && cards(world).get(0).isVisible() && !cards(world).get(0).isPlaying()
                && hasClickListener(cards(world).get(0)));
        SpineAnimationEntity card = cards(world).get(0);
        float startX = card.getCenterX();
        float startY = card.getCenterY();

        // Beside the door: not taken, the card goes back where it came out
        host.dragAt(startX, startY, 60, 60);
        host.waitFor("the card back", () -> Math.abs(card.getCenterX() - startX) < 2 && Math.abs(card.getCenterY() - startY) < 2);
        assertEquals(1, cards(world).size());
        assertTrue(card.isEnabled());

        // On the door's place for it: the card is put in and the next card comes
        Rectangle place = null;
        for (int i : todays) {
            if (place == null && door.getSlot("question" + i).getColor().a > 0.5f) {
                place = door.getAttachmentBounds("question" + i);
            }
        }
        assertTrue("the door shows the card's place", place != null);
        Rectangle target = place;
        host.dragAt(card.getCenterX(), card.getCenterY(), target.x + target.width / 2, target.y + target.height / 2);
        host.waitFor("the card put in and the next one out", () -> !card.isEnabled() && cards(world).size() == 2);
    }

    private static boolean hasClickListener(Entity card) {
        return card.getComponents().stream().anyMatch(c -> c instanceof engine.framework.base.entity.component.ClickListener);
    }
}

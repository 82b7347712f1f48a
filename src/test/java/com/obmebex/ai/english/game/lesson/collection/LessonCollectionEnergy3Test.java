/*
 * The energy door (lesson.collection.energy3), launched from its card in the test menu as a user
 * does, with the arguments the lesson data gives it: the door opens, the teacher guides, a card
 * comes out and its word is listened for; dropped away from its light it goes back, dropped on its
 * lit place it is put in the door and the next card comes, until the door is full and the game
 * ends.
 */
package com.obmebex.ai.english.game.lesson.collection;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.lesson.collection.energy3.LessonCollectionEnergy3World;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class LessonCollectionEnergy3Test {

    @Rule
    public final ProgramHost host = new ProgramHost();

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

    /** The door's place question<i> once it is lit, or null. */
    private static Rectangle litPlace(SpineAnimationEntity door, int i) {
        return door.getSlot("question" + i).getColor().a > 0.5f ? door.getAttachmentBounds("question" + i) : null;
    }

    @Test
    public void eachCardOutOfTheDoorGoesIntoItsPlaceOnlyUntilTheDoorIsFull() throws Exception {
        JadeGame<?, ?> game = host.launch("lesson.collection.energy3");
        assertEquals("lesson.collection.energy3", game.getAssetType());
        LessonCollectionEnergy3World world = ProgramHost.world();

        // Today's places on the door are dim until their card comes
        SpineAnimationEntity door = (SpineAnimationEntity) world.findEntity("scene_door");
        List<Integer> todays = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            if (door.getSlot("question" + i) != null && door.getSlot("question" + i).getColor().a < 0.5f) {
                todays.add(i);
            }
        }
        assertTrue("the day's words have their places", !todays.isEmpty());

        // Each card comes out and its word is listened for (there is no recognizer here: nothing
        // is heard, and the card goes on as after any answer); it takes drags once its colours
        // have come
        for (int index = 0; index < todays.size(); index++) {
            int out = index + 1;
            host.waitFor("card " + out + " out and taking drags", () -> cards(world).size() == out
                    && cards(world).get(out - 1).isVisible() && !cards(world).get(out - 1).isPlaying()
                    && hasClickListener(cards(world).get(out - 1)) && litPlace(door, todays.get(out - 1)) != null);
            SpineAnimationEntity card = cards(world).get(index);
            if (index == 0) {
                // On the door away from its light: not taken, the card goes back where it came out
                Rectangle lit = litPlace(door, todays.get(index));
                float startX = card.getCenterX();
                float startY = card.getCenterY();
                host.dragAt(startX, startY, lit.x + lit.width / 2 + 300, lit.y + lit.height / 2 + 200);
                host.waitFor("the card back", () -> Math.abs(card.getCenterX() - startX) < 2 && Math.abs(card.getCenterY() - startY) < 2);
                assertEquals(1, cards(world).size());
                assertTrue(card.isEnabled());
            }
            // On the door's lit place for it: the card is put in and the next card comes
            Rectangle target = litPlace(door, todays.get(index));
            host.dragAt(card.getCenterX(), card.getCenterY(), target.x + target.width / 2, target.y + target.height / 2);
            host.waitFor("the card put in", () -> !card.isEnabled());
        }
        host.waitForEnd(game);
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }

    private static boolean hasClickListener(Entity card) {
        return card.getComponents().stream().anyMatch(c -> c instanceof engine.framework.base.entity.component.ClickListener);
    }
}

/*
 * The energy collection (lesson.collection.energy2) with its question pane, launched from its card
 * in the test menu as a user does, with the arguments its lesson gives it: once the word has been
 * listened for (there is no recognizer here: nothing is heard, and the pane goes on), the card
 * dropped away from its lit place in the door (beside it, or on the next place) goes back and the
 * round stays; dropped on the place, it settles there and the next word's card comes; the last one
 * on its place ends the game.
 */
package com.obmebex.ai.english.game.lesson.collection;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.game.lesson.collection.energy2.LessonCollectionEnergy2Game;
import com.obmebex.ai.english.game.lesson.collection.energy2.LessonCollectionEnergy2World;
import com.obmebex.gdx.animation.SpineAnimationEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class LessonCollectionEnergy2QuestionPaneTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** The card asked for: its word listened for, lit place shown and taking touches. */
    private static boolean asked(BaseDraggableSpineEntity card) {
        return card.getAttachedEntity() != null && card.isEnabled() && card.isVisible() && !card.isReverting();
    }

    @Test
    public void cardSaidThenDroppedOnItsLitPlaceSettlesAndTheNextCardComes() throws Exception {
        LessonCollectionEnergy2Game game = (LessonCollectionEnergy2Game) host.launch("lesson.collection.energy2");
        assertEquals("lesson.collection.energy2", game.getAssetType());
        LessonCollectionEnergy2World world = ProgramHost.world();
        int place = (game.isFirstDay() ? 0 : game.getPreviousWords().length) + 1;

        BaseDraggableSpineEntity first = (BaseDraggableSpineEntity) ProgramHost.find("create_select_a");
        BaseDraggableSpineEntity second = (BaseDraggableSpineEntity) ProgramHost.find("create_select_b");
        host.waitFor("the first card asked for", () -> asked(first));
        SpineAnimationEntity light = (SpineAnimationEntity) first.getAttachedEntity();
        float homeX = first.getX();
        float homeY = first.getY();

        // Dropped away from its place (beside the door): the card goes back and the round stays
        SpineAnimationEntity door = (SpineAnimationEntity) ProgramHost.find("door");
        assertFalse(door.getAttachmentBounds("question" + place).contains(door.getX() + door.getWidth() + 100, 150));
        host.dragAt(first.getCenterX(), first.getCenterY(), door.getX() + door.getWidth() + 100, 150);
        host.waitFor("the card back", () -> !first.isReverting() && Math.abs(first.getX() - homeX) < 1
                && Math.abs(first.getY() - homeY) < 1);
        assertTrue(light.isVisible());
        assertTrue(second.getAttachedEntity() == null);

        // Dropped on the next place in the door, not the lit one: it goes back too
        host.waitFor("the card at rest", () -> asked(first));
        Vector2 next = door.getAttachmentBounds("question" + (place + 1)).getCenter(new Vector2());
        host.dragAt(first.getCenterX(), first.getCenterY(), next.x, next.y);
        host.waitFor("the card back from the next place", () -> !first.isReverting() && Math.abs(first.getX() - homeX) < 1
                && Math.abs(first.getY() - homeY) < 1);
        assertTrue("the lit place still waits", light.isVisible());

        // Dropped on its lit place: it settles there, the light goes and the next card is asked for
        for (int tries = 0; tries < 4 && light.isVisible(); tries++) {
            host.waitFor("the card at rest", () -> asked(first) || !light.isVisible());
            Rectangle slot = door.getAttachmentBounds("question" + place);
            Vector2 centre = slot.getCenter(new Vector2());
            host.dragAt(first.getCenterX(), first.getCenterY(), centre.x, centre.y);
        }
        assertFalse("the place's light is off", light.isVisible());
        host.waitFor("the next card asked for", () -> asked(second));
        Rectangle slot = door.getAttachmentBounds("question" + place);
        assertTrue("the first card settled on its place", slot.contains(first.getCenterX(), first.getCenterY()));
        assertFalse(first.isEnabled());

        // Each next card dropped on its place, until the door is full: the game ends
        for (int i = 1; i < game.getCurrentWords().length; i++) {
            BaseDraggableSpineEntity card = (BaseDraggableSpineEntity) ProgramHost.find("create_select_" + (char) ('a' + i));
            host.waitFor("the next card asked for", () -> asked(card));
            SpineAnimationEntity lit = (SpineAnimationEntity) card.getAttachedEntity();
            Vector2 centre = door.getAttachmentBounds("question" + (place + i)).getCenter(new Vector2());
            for (int tries = 0; tries < 4 && lit.isVisible(); tries++) {
                host.waitFor("the card at rest", () -> asked(card) || !lit.isVisible());
                host.dragAt(card.getCenterX(), card.getCenterY(), centre.x, centre.y);
            }
        }
        host.waitForEnd(game);
    }
}

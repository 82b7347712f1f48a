/*
 * The photo print game of object part one (object.guess.photoprint), launched by type with its word
 * from the lesson data: the bottle and the two shadows are dragged into place one after another;
 * then the picture of another word, tapped or dragged out of its photo, goes back and the game goes
 * on, and the picture of the word is taken and the game ends.
 */
package com.obmebex.ai.english.game.object;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.guess.photoprint.ObjectGuessPhotoprintWorld;
import com.obmebex.ai.english.game.object.guess.photoprint.entity.DragEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.touch.drag.DragListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectGuessPhotoprintTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void thePictureOfTheWordIsTakenAndThePictureOfAnotherWordIsNot() throws Exception {
        JadeGame<?, ?> game = host.launch("object.guess.photoprint");
        ObjectGuessPhotoprintWorld world = ProgramHost.world();

        host.waitFor("the bottle", () -> world.bottle.isEnabled());
        Entity actor = ProgramHost.field(world, "actor");
        assertTrue("the actor shows on the screen, drawn at " + actor.getBounds(), actor.isVisible()
                && actor.getBounds().overlaps(new com.badlogic.gdx.math.Rectangle(0, 0, 1200, 800)));
        host.drag(world.bottle, world.photoEntity);
        host.waitFor("the left shadow's turn", () -> !world.bottle.isEnabled() && draggable(world.leftShadow));
        host.dragAt(world.leftShadow.getCenterX(), world.leftShadow.getCenterY(),
                world.getWorldWidth() / 2, world.getWorldHeight() / 2);
        host.waitFor("the right shadow's turn", () -> !world.leftShadow.isEnabled() && draggable(world.rightShadow));
        host.waitFor("the click of a shadow touched", () -> world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().endsWith("/sound_click.mp3") && (clip.isPlaying() || clip.isCompleted())));
        host.dragAt(world.rightShadow.getCenterX(), world.rightShadow.getCenterY(),
                world.getWorldWidth() / 2 + 200, world.getWorldHeight() / 2 - 200);
        host.waitFor("the pictures' turn", () -> !world.rightShadow.isEnabled() && world.dragEntities[0].isInteractable());

        DragEntity right = null;
        DragEntity wrong = null;
        for (DragEntity picture : world.dragEntities) {
            if (world.dragKey.equals(picture.getName())) {
                right = picture;
            } else {
                wrong = picture;
            }
        }
        assertNotNull("a photo shows the word", right);
        assertNotNull(wrong);
        // The cards stand on their places (middles 400|600|800, 300)
        for (DragEntity card : world.dragEntities) {
            com.badlogic.gdx.math.Vector2 middle = card.getBounds().getCenter(new com.badlogic.gdx.math.Vector2());
            org.junit.Assert.assertTrue("a card at its place: " + middle, Math.abs(middle.y - 300) < 2
                    && Math.abs(Math.round(middle.x / 200) * 200 - middle.x) < 2 && middle.x > 398 && middle.x < 802);
        }

        DragEntity other = wrong;
        float homeX = other.getX();
        float homeY = other.getY();
        // A tap is let go where the picture stands: it is judged and goes back as well
        host.tap(other);
        host.waitFor("the tapped picture back in its photo", () -> other.getAlpha() == 0 && other.isInteractable());
        assertSame("a tapped picture of another word does not end the game", game, ProgramHost.current());
        host.dragAt(other.getCenterX(), other.getCenterY(), other.getCenterX(), other.getCenterY() + 250);
        host.waitFor("the other picture back in its photo", () -> other.getAlpha() == 0
                && Math.abs(other.getX() - homeX) < 1f && Math.abs(other.getY() - homeY) < 1f);
        host.waitFor("the wrong sound played", () -> world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().endsWith("/sound_incorrect.mp3") && (clip.isPlaying() || clip.isCompleted())));
        assertSame("a picture of another word does not end the game", game, ProgramHost.current());

        host.dragAt(right.getCenterX(), right.getCenterY(), right.getCenterX(), right.getCenterY() + 250);
        host.waitForEnd(game);
    }

    // The step of the entity has begun: it can be dragged
    private static boolean draggable(Entity entity) {
        return entity.isEnabled() && entity.getComponents().stream().anyMatch(c -> c instanceof DragListener);
    }
}

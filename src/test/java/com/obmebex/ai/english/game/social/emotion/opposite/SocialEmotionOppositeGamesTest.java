/*
 * The opposite emotions game, launched by type through the program's own launch with the arguments
 * of its lesson in the data: after the actor has shown its moods, the sad choice dragged onto the
 * rope's frame is not taken and goes back, the happy one is, and the cards come next; the card the
 * child picks ends the game.
 */
package com.obmebex.ai.english.game.social.emotion.opposite;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class SocialEmotionOppositeGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void theHappyChoiceGoesIntoTheFrameAndTheSadOneGoesBack() throws Exception {
        JadeGame<?, ?> game = host.launch("social.emotion.opposite");
        SocialEmotionOppositeWorld world = ProgramHost.world();
        Entity happy = world.findEntity("choice_1");
        Entity sad = world.findEntity("choice_2");
        host.waitFor("the choices to drag", () -> "ChoiceDragTask".equals(stage(world))
                && happy.isEnabled() && sad.isEnabled());
        com.badlogic.gdx.math.Rectangle transition = world.findEntity("scene_transition").getBounds();
        org.junit.Assert.assertFalse("the scene transition, drawn at " + transition + ", leaves the choices in sight",
                transition.overlaps(happy.getBounds()));
        Vector2 frame = ((com.obmebex.gdx.animation.SpineAnimationEntity) world.findEntity("rope")).getSlotCenter("att2");
        Vector2 sadPlace = sad.getPosition().cpy();

        host.dragAt(sad.getCenterX(), sad.getCenterY(), frame.x, frame.y);
        host.waitFor("the sad choice back in its place", () -> sad.getPosition().dst(sadPlace) < 2f);
        assertEquals("the sad choice is not taken", "ChoiceDragTask", stage(world));

        host.dragAt(happy.getCenterX(), happy.getCenterY(), frame.x, frame.y);
        host.waitFor("the cards", () -> stage(world).startsWith("CardRevealTask"));
        assertTrue(world.cards.get(0).isVisible());

        // once every card is shown, the one tapped is the child's answer, and the game ends
        host.waitFor("the cards to pick", () -> "CardsSetupTask".equals(stage(world)) && world.isTouchEnabled());
        host.tap(world.cards.get(1));
        OtherGames.waitForArgumentScreen(host, game);
    }

    private static String stage(SocialEmotionOppositeWorld world) {
        GameStage stage = world.getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }
}

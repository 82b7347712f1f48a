/*
 * The racing reward and the name list, launched from the test menu as a user does (the race from
 * its card, with the arguments its lesson in the data gives it; the name list, which no lesson
 * opens from a card, with its game config): a touch beside what the game takes changes nothing, the
 * right one does what the game's rules say, and the game ends.
 */
package com.obmebex.ai.english.game.ai;

import com.obmebex.ai.english.GameContext;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.ai.reward.racing.AiRewardRacingWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class AiGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void racingCarSteersWhileTheButtonIsHeldAndTheCoinsWonArePaid() throws Exception {
        JadeGame<?, ?> game = host.launch("ai.reward.racing");
        assertEquals("ai.reward.racing", game.getAssetType());
        AiRewardRacingWorld world = ProgramHost.world();
        host.waitFor("the race to start", () -> field(world, "spawnTimer") != null);
        SpineAnimationEntity car = (SpineAnimationEntity) ProgramHost.find("car");
        Entity right = ProgramHost.find("button_right");
        float startX = car.getX();

        // A tap on the road beside the buttons does not steer
        host.tapAt(world.getWorldWidth() / 2, right.getCenterY());
        host.runFor(0.5f);
        assertEquals("a tap beside the buttons does not steer", startX, car.getX(), 0.01f);

        // The right button held: the car goes right, leaning; let go, it straightens and stops
        host.press(right.getCenterX(), right.getCenterY());
        host.waitFor("the car to go right while the button is held", () -> car.getX() > startX);
        assertEquals(10f, car.getRotation(), 0.01f);
        host.release();
        host.waitFor("the car to straighten once the button is let go", () -> Math.abs(car.getRotation()) < 0.01f);
        float stopped = car.getX();
        host.runFor(0.3f);
        assertEquals(stopped, car.getX(), 0.01f);

        // The coins run out: the race ends and the coins won go to the wallet
        int before = GameContext.coinStore.getCoinCount();
        for (int wait = 0; wait < 4 && world.getCoinsWon() < 0; wait++) {
            try {
                host.waitFor("the end of the race", () -> world.getCoinsWon() >= 0);
            } catch (AssertionError e) {
                // the race goes on: wait again
            }
        }
        int collected = field(world, "collectedCoins");
        assertEquals(collected, world.getCoinsWon());
        assertEquals(before + collected, GameContext.coinStore.getCoinCount());
        host.waitForEnd(game);
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }

    @Test
    public void nameListTakesTheTappedNameAsTheLearnersAndEnds() throws Exception {
        UserProfile2.getInstance().setGender("girl");
        UserProfile2.getInstance().setName("Kate");
        // No lesson opens it from a card: the test menu launches it with its game config
        JadeGame<?, ?> game = host.launch("ai.scene.name");
        assertEquals("ai.scene.name", game.getAssetType());
        host.waitFor("the girls' names", () -> nameButton(game, "Lily") != null && nameButton(game, "Lily").isVisible());
        assertNull("the boys' names are not offered", nameButton(game, "Tom"));

        // A tap beside the names chooses none
        host.tapAt(30, 770);
        host.runFor(1f);
        assertSame(game, ProgramHost.current());
        assertEquals("Kate", UserProfile2.getInstance().getName());

        host.tap(nameButton(game, "Lily"));
        host.waitForEnd(game);
        assertEquals("Lily", UserProfile2.getInstance().getName());
    }

    private static Entity nameButton(JadeGame<?, ?> game, String name) {
        if (game.getWorld() == null) {
            return null;
        }
        for (Object entity : game.getWorld().getEntities()) {
            if (entity instanceof SpriteEntity && name.equals(((Entity) entity).getName())) {
                return (Entity) entity;
            }
        }
        return null;
    }
}

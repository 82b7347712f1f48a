/*
 * The theatre games, launched by type through the program's own launch with the arguments of
 * their lesson in the data: a look-alike is not the odd object, the odd one ends the round, and
 * after the third round the game ends; each round shows only its own six seat lights.
 */
package com.obmebex.ai.english.game.theater;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class TheaterGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void selectDifferentTakesTheOddObjectAndNotALookAlike() throws Exception {
        JadeGame<?, ?> game = host.launch("theater.select.different");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<Entity> objects = ProgramHost.field(world, "entities");
        host.waitFor("the first round's objects", () -> objects.size() == 6);
        assertEquals(6, objects.size());
        Entity answer = null;
        Entity other = null;
        for (Entity object : objects) {
            if ((Boolean) ProgramHost.field(object, "answer")) {
                answer = object;
            } else {
                other = object;
            }
        }
        assertNotNull(answer);
        host.tap(other);
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("a look-alike is not the answer", 0, (int) (Integer) ProgramHost.field(world, "round"));

        host.tap(answer);
        OtherGames.waitForField(host, "round", 1);
        host.waitFor("the wrong and the right sound played", () -> world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().endsWith("/sound_incorrect.mp3") && (clip.isPlaying() || clip.isCompleted()))
                && world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().endsWith("/sound_correct.mp3") && (clip.isPlaying() || clip.isCompleted())));

        // the odd object of each of the other two rounds: after the third the game ends
        for (int round = 1; round < 3; round++) {
            int shown = round;
            host.waitFor("round " + (round + 1) + "'s objects", () -> objects.size() == 6
                    && objects.stream().allMatch(o -> o.isVisible() && o.isEnabled()));
            assertEquals("round " + (round + 1) + " shows only its own seat lights", 6, shownLights(world, objects.get(0)));
            host.tap(objects.stream().filter(o -> (Boolean) ProgramHost.field(o, "answer")).findFirst().get());
            host.waitFor("the round over", () -> (int) ProgramHost.field(world, "round") > shown || ProgramHost.current() != game);
        }
        OtherGames.waitForArgumentScreen(host, game);
    }

    /** The seat lights shown on the stage: shown skeletons of the same kind as the object's light. */
    private static long shownLights(JadeWorld<?, ?> world, Entity object) {
        String light = ((SpineAnimationEntity) ProgramHost.field(object, "light")).getSkeleton().getData().getName();
        return world.getEntities().stream().filter(e -> e instanceof SpineAnimationEntity && e.isVisible()
                && light.equals(((SpineAnimationEntity) e).getSkeleton().getData().getName())).count();
    }
}

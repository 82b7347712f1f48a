/*
 * The speaking balloon game (object.speak.balloon), launched from its card in the test menu with
 * the words of its lesson action: the balloons go up with their words while the game listens. This
 * machine has no recognizer, so nothing the child says is heard: the game listens again, and a
 * balloon whose words were not said flies past unburst while the next one goes up (it comes back
 * after the others, as the rules say).
 */
package com.obmebex.ai.english.game.object.speak;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.speak.balloon.ObjectSpeakBalloonWorld;
import com.obmebex.ai.english.game.object.speak.balloon.entity.BalloonBaseEntity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectSpeakBalloonTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static List<BalloonBaseEntity> balloons(ObjectSpeakBalloonWorld world) {
        return new ArrayList<>(world.balloons);
    }

    @Test
    public void aBalloonWhoseWordIsNotHeardFliesPastAndTheNextGoesUp() throws Exception {
        JadeGame<?, ?> game = host.launch("object.speak.balloon");
        assertArrayEquals(new String[]{"horse", "sheep", "cow"}, game.getWords());
        ObjectSpeakBalloonWorld world = ProgramHost.world();
        host.waitFor("the horse balloon", () -> balloons(world).stream().anyMatch(b -> b.getName().equals("balloon_horse")));
        BalloonBaseEntity horse = balloons(world).get(0);

        // Unheard, the horse balloon crosses the view unburst, and the two-word balloon goes up
        host.waitFor("the two-word balloon", () -> balloons(world).stream()
                .anyMatch(b -> b.getName().equals("balloon_sheep_cow")));
        assertFalse("a balloon whose word is not heard does not burst", horse.isAllMatched);
        assertFalse(balloons(world).contains(horse));
        assertSame("the game goes on listening", game, ProgramHost.current());
    }
}

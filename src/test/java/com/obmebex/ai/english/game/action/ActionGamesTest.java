/*
 * The action games, launched by type through the program's own launch with the arguments of their
 * lesson in the data: the world builds, and a play step does what the rules say.
 */
package com.obmebex.ai.english.game.action;

import android.Manifest;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.action.find.zoo.ActionFindZooWorld;
import com.obmebex.ai.english.game.action.find.zoo.entity.ActionFindZooEntity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ActionGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void zooCountsAWrongAnimalAndEndsWhenTheNamedOneIsFound() throws Exception {
        // The learner has let the app use the microphone (the named animal is then to be said)
        Shadows.shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        JadeGame<?, ?> game = host.launch("action.find.zoo");
        ActionFindZooWorld world = ProgramHost.world();
        assertEquals("wolf", world.targetName);
        assertNotNull(world.target);
        host.waitFor("the animals to take picks", () -> world.target.isEnabled());

        ActionFindZooEntity other = world.animals[0] != world.target ? world.animals[0] : world.animals[1];
        host.tap(other);
        host.waitFor("the wrong pick counted", () -> (Integer) ProgramHost.field(game, "attempts") >= 1);
        assertEquals("a wrong animal is one more attempt", 1, (int) (Integer) ProgramHost.field(game, "attempts"));
        assertTrue("the named animal is still there", world.target.isVisible());

        // Now and then an animal hops (the idle hint): a tap that the hop takes the wolf away from
        // is tapped again, as a child would
        for (int tap = 0; tap < 3 && world.target.isEnabled(); tap++) {
            host.tap(world.target);
            host.runFor(1f);
        }
        // Found: the others go, and the named animal, grown in the middle, speaks in sight
        int otherIndex = other == world.animals[0] ? 0 : 1;
        host.waitFor("the other animals gone", () -> world.animals[otherIndex] == null);
        assertTrue("the named animal stays in sight", world.target.isVisible());
        OtherGames.waitForArgumentScreen(host, game);
    }
}

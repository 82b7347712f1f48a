/*
 * The animal games, each launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: its world builds, and one play step does what the
 * game's rules say.
 */
package com.obmebex.ai.english.game.animal;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.animal.collect.jungle.AnimalCollectJungleWorld;
import com.obmebex.ai.english.game.animal.match.home.AnimalMatchHomeWorld;
import com.obmebex.ai.english.game.animal.match.home.entity.AnimalMatchHomeEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class AnimalGamesTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    @Test
    public void jungleTakesADraggedAnimalIntoItsSlot() throws Exception {
        JadeGame<?, ?> game = host.launch("animal.collect.jungle");
        assertEquals("animal.collect.jungle", game.getAssetType());
        AnimalCollectJungleWorld world = ProgramHost.world();
        Entity animal = world.animalEntities[0];
        host.waitFor("the animals to take touches", animal::isEnabled);

        host.drag(animal, world.iconEntities[3]);
        host.waitFor("the animal to settle", () -> world.matchedCount == 1);
        assertFalse("a placed animal is not dragged again", animal.isEnabled());
        assertEquals("dog", world.currentWord);
    }

    @Test
    public void homeTakesAnAnimalIntoItsOwnHomeOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("animal.match.home");
        assertEquals("animal.match.home", game.getAssetType());
        AnimalMatchHomeWorld world = ProgramHost.world();
        assertEquals(2, world.actorCount);

        AnimalMatchHomeEntity stranger = world.entities[1][0];
        host.drag(stranger, world.animalHomes[0]);
        host.runFor(0.5f);
        assertTrue("another home's animal is not taken", stranger.isUnmatched());

        AnimalMatchHomeEntity animal = world.entities[0][0];
        host.drag(animal, world.animalHomes[0]);
        host.waitFor("the animal to go home", () -> !animal.isUnmatched());
        assertEquals(1, world.animalHomes[0].getState());
    }
}

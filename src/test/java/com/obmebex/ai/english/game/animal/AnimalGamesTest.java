/*
 * The animal games, each launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: its world builds, and one play step does what the
 * game's rules say.
 */
package com.obmebex.ai.english.game.animal;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.animal.collect.jungle.AnimalCollectJungleWorld;
import com.obmebex.ai.english.game.animal.find.fishing.AnimalFindFishingWorld;
import com.obmebex.ai.english.game.animal.find.post.AnimalFindPostWorld;
import com.obmebex.ai.english.game.animal.find.post.entity.AnimalFindPostEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.animal.find.fishing.entity.AnimalFindFishingEntity;
import com.obmebex.ai.english.game.animal.find.fishing.entity.AnimalFindFishingLine;
import com.obmebex.ai.english.game.animal.identify.theater.AnimalIdentifyTheaterWorld;
import com.obmebex.ai.english.game.animal.identify.theater.entity.AnimalIdentifyTheaterEntity;
import com.obmebex.ai.english.game.animal.match.home.AnimalMatchHomeWorld;
import com.obmebex.ai.english.game.animal.match.home.entity.AnimalMatchHomeEntity;
import com.obmebex.ai.english.game.animal.market.pet.AnimalMarketPetWorld;
import com.obmebex.ai.english.game.animal.market.pet.entity.AnimalEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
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

    @Test
    public void theaterTakesTheBoardOfTheAnimalAskedForOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("animal.identify.theater");
        assertEquals("animal.identify.theater", game.getAssetType());
        AnimalIdentifyTheaterWorld world = ProgramHost.world();
        assertEquals("giraffe", world.targetWord);
        AnimalIdentifyTheaterEntity right = null;
        AnimalIdentifyTheaterEntity wrong = null;
        for (AnimalIdentifyTheaterEntity board : world.boards) {
            if (board.getWord().equals(world.targetWord)) {
                right = board;
            } else {
                wrong = board;
            }
        }
        AnimalIdentifyTheaterEntity other = wrong;
        host.waitFor("the boards to take touches", other::isEnabled);

        host.tap(other);
        host.waitFor("the wrong board to be offered again", other::isEnabled);
        assertEquals("a wrong board does not end the word", 0, world.wordIndex);

        // The animal comes on stage and the learner is asked to name it; whatever is heard, the
        // next animal follows
        host.tap(right);
        host.waitFor("the second animal", () -> world.wordIndex == 1);
        assertEquals("bear", world.targetWord);
    }

    /** A swimming animal of the fishing game, wholly in view, of the type asked for or of another. */
    private static AnimalFindFishingEntity swimmer(AnimalFindFishingWorld world, boolean asked) {
        for (AnimalFindFishingEntity fish : world.fishes) {
            if (fish.isEnabled() && fish.isVisible() && fish.getTypeName().equals(world.targetName) == asked
                    && fish.getX() > 100 && fish.getX() + fish.getWidth() < world.getViewWidth() - 100) {
                return fish;
            }
        }
        return null;
    }

    // Holds the animal where it is: its tweens are stopped on the game thread, which runs them
    private void hold(AnimalFindFishingWorld world, AnimalFindFishingEntity animal) throws InterruptedException {
        GameManager.getInstance().post(() -> world.getTweenManager().killTarget(animal));
        host.runFor(0.1f);
    }

    @Test
    public void fishingCatchesAnAnimalOfTheTypeAskedForOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("animal.find.fishing");
        assertEquals("animal.find.fishing", game.getAssetType());
        AnimalFindFishingWorld world = ProgramHost.world();
        assertEquals("fish", world.targetName);
        // The animals swim on (one in view may have left it by the end of the wait): the one aimed at
        // is held where it is while the hook goes down
        AnimalFindFishingEntity other = null;
        for (int attempt = 0; attempt < 10 && other == null; attempt++) {
            host.waitFor("an animal of another type in view", () -> swimmer(world, false) != null);
            other = swimmer(world, false);
        }
        hold(world, other);
        host.tapAt(other.getCenterX(), other.getCenterY());
        host.waitFor("the line to come back", () -> world.hookLine.getState() == AnimalFindFishingLine.STATE_IDLE);
        assertTrue("an animal of another type is not caught", world.caughtFishes.isEmpty());

        // A tap that an animal swimming over the fish takes is given again, once the line is back
        AnimalFindFishingEntity fish = null;
        for (int tap = 0; tap < 5 && world.caughtFishes.isEmpty(); tap++) {
            fish = null;
            for (int attempt = 0; attempt < 10 && fish == null; attempt++) {
                host.waitFor("a fish in view", () -> swimmer(world, true) != null);
                fish = swimmer(world, true);
            }
            hold(world, fish);
            host.tapAt(fish.getCenterX(), fish.getCenterY());
            host.waitFor("the hook to go down",
                    () -> !world.caughtFishes.isEmpty() || world.hookLine.getState() != AnimalFindFishingLine.STATE_IDLE);
            host.waitFor("a catch or the line back",
                    () -> !world.caughtFishes.isEmpty() || world.hookLine.getState() == AnimalFindFishingLine.STATE_IDLE);
        }
        host.waitFor("the fish on the board", () -> world.answerCount == 1);
        assertEquals(fish, world.caughtFishes.get(0));
    }

    @Test
    public void postTakesAnAnimalToItsOwnPostOnly() throws Exception {
        host.launch("animal.find.post");
        AnimalFindPostWorld world = ProgramHost.world();
        AnimalFindPostEntity animal = world.animal;
        assertEquals("cat", animal.getName());
        SpineAnimationEntity own = null;
        SpineAnimationEntity other = null;
        for (SpineAnimationEntity post : world.posts) {
            if (animal.getName().equals(post.getTag())) {
                own = post;
            } else {
                other = post;
            }
        }
        Vector2 home = animal.getPosition().cpy();

        host.dragAt(animal.getCenterX(), animal.getCenterY(), other.getCenterX(), other.getCenterY());
        host.waitFor("an animal dropped on another animal's post goes back", () -> home.equals(animal.getPosition()));
        assertEquals("an animal dropped on another animal's post goes back", home, animal.getPosition());
        assertEquals(0, world.currentRound);

        host.dragAt(animal.getCenterX(), animal.getCenterY(), own.getCenterX(), own.getCenterY());
        host.waitFor("the next animal", () -> world.currentRound == 1);
        assertEquals("dog", world.animal.getName());
    }

    @Test
    public void petMarketSellsTheAnimalTheCustomerAsksForOnly() throws Exception {
        host.launch("animal.market.pet");
        AnimalMarketPetWorld world = ProgramHost.world();
        // bird and fish, then the five kinds of the lesson: three animals of each
        assertEquals(21, world.animals.size());
        host.waitFor("the first customer's turn", () -> world.playIntroVoice() != null
                && ((AnimalEntity) world.animals.get(0)).isInteractive());
        String asked = world.playIntroVoice();
        AnimalEntity right = null;
        AnimalEntity other = null;
        for (SpineAnimationEntity animal : world.animals) {
            if (asked.equals(animal.getName())) {
                right = (AnimalEntity) animal;
            } else {
                other = (AnimalEntity) animal;
            }
        }

        host.tap(other);
        host.runFor(1f);
        assertEquals("another kind of animal is not sold", asked, world.playIntroVoice());
        assertTrue(world.remainingAnimals.contains(other));

        host.tap(right);
        host.waitFor("the next customer", () -> world.playIntroVoice() != null && !asked.equals(world.playIntroVoice()));
        assertFalse("the animal asked for is sold", world.remainingAnimals.contains(right));
    }
}

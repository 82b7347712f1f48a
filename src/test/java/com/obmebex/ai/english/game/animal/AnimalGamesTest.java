/*
 * The animal games, each launched from its card in the test menu as a user does, with the
 * arguments its lesson in the data gives it: a wrong input is refused as the game's rules say, the
 * right one is taken and the next round comes; the jungle, the homes, the theater, the fishing, the
 * post and the pet market are played to their end, when the test menu's argument screen is back.
 */
package com.obmebex.ai.english.game.animal;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.android.ProgramStart;
import com.obmebex.ai.english.game.OtherGames;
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
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class AnimalGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** The argument screen is current again: the game ended and the test menu went back to it. */
    private void assertBackOnTheArgumentScreen(JadeGame<?, ?> game) throws InterruptedException {
        host.waitForEnd(game);
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }

    @Test
    public void jungleTakesEachDraggedAnimalIntoItsSlotUntilAllAreCollected() throws Exception {
        JadeGame<?, ?> game = host.launch("animal.collect.jungle");
        assertEquals("animal.collect.jungle", game.getAssetType());
        AnimalCollectJungleWorld world = ProgramHost.world();
        Entity animal = world.animalEntities[0];
        host.waitFor("the animals to take touches", animal::isEnabled);

        // Each animal dragged goes into its slot; the last one ends the game
        for (int i = 0; i < world.animalEntities.length; i++) {
            Entity each = world.animalEntities[i];
            SpriteEntity slot = world.iconEntities[i];
            host.drag(each, slot);
            if (i < world.animalEntities.length - 1) {
                int placed = i + 1;
                host.waitFor("the animal in its slot", () -> world.matchedCount == placed && each.getScaleX() < 0.16f
                        && slot.getBoundsRect().contains(each.getCenterX(), each.getCenterY()));
                assertFalse("a placed animal is not dragged again", each.isEnabled());
            }
        }
        assertEquals("dog", world.currentWord);
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void homeTakesEachAnimalIntoItsOwnHomeOnlyUntilAllAreHome() throws Exception {
        JadeGame<?, ?> game = host.launch("animal.match.home");
        assertEquals("animal.match.home", game.getAssetType());
        AnimalMatchHomeWorld world = ProgramHost.world();
        assertEquals(2, world.actorCount);
        // A home for each of the card's two actors: no third home, nor its animals, is shown
        assertNull(world.findEntity("animal_home2"));
        assertNull(world.findEntity("animal2_0"));

        // Each home and its animals are drawn as the home's word
        for (int i = 0; i < world.actorCount; i++) {
            String word = world.entities[i][0].getActorName();
            assertEquals("home " + i, word + "_home", world.animalHomes[i].getSkeleton().getData().getName());
            for (AnimalMatchHomeEntity animal : world.entities[i]) {
                assertEquals("an animal of home " + i, word + "_animal", animal.getSkeleton().getData().getName());
            }
        }
        AnimalMatchHomeEntity stranger = world.entities[1][0];
        // The homes slide in and the animals grow from nothing before a finger can take them
        host.waitFor("the homes and animals in their places", () -> atRest(world, stranger, world.animalHomes[0]));
        // Left waiting after the instruction, the hand shows an animal the way to its home
        host.waitFor("the hint", () -> world.hintEntity != null && world.hintEntity.isVisible());
        Vector2 home = stranger.getPosition().cpy();
        host.drag(stranger, world.animalHomes[0]);
        host.waitFor("another home's animal back at its place", () -> stranger.getPosition().epsilonEquals(home, 1));
        assertTrue("another home's animal is not taken", stranger.isUnmatched());

        for (int i = 0; i < world.entities.length; i++) {
            int index = i;
            for (AnimalMatchHomeEntity animal : world.entities[i]) {
                host.waitFor("the animal at rest", () -> animal.isEnabled() && atRest(world, animal, world.animalHomes[index]));
                host.drag(animal, world.animalHomes[i]);
                host.waitFor("the animal to go home", () -> !animal.isUnmatched());
            }
        }
        assertTrue(world.isAllMatched());
        assertBackOnTheArgumentScreen(game);
    }

    /** No tween moves or scales the things (the world's entrance, a piece sliding back). */
    private static boolean atRest(AnimalMatchHomeWorld world, Entity... things) {
        for (Entity thing : things) {
            if (world.getTweenManager().containsTarget(thing)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void theaterTakesTheBoardOfTheAnimalAskedForOnlyUntilTheLastAnimal() throws Exception {
        JadeGame<?, ?> game = host.launch("animal.identify.theater");
        assertEquals("animal.identify.theater", game.getAssetType());
        AnimalIdentifyTheaterWorld world = ProgramHost.world();
        String[] words = game.getWords();
        for (int round = 0; round < words.length; round++) {
            int index = round;
            host.waitFor("the boards of animal " + (round + 1), () -> world.wordIndex == index && world.boards != null
                    && board(world, true) != null && board(world, true).isEnabled() && board(world, true).isVisible()
                    && board(world, false).isEnabled());
            assertEquals(words[round], world.targetWord);
            AnimalIdentifyTheaterEntity right = board(world, true);
            AnimalIdentifyTheaterEntity other = board(world, false);

            if (round == 0) {
                // each board's picture, centred on its slot's bone, lies in the board on the screen
                for (AnimalIdentifyTheaterEntity board : world.boards) {
                    com.badlogic.gdx.math.Rectangle drawn = board.getBounds();
                    assertTrue(board.getName() + "'s picture lies in its board, drawn at " + drawn, drawn.y >= 0
                            && drawn.x >= board.getX() - 1 && drawn.y >= board.getY() - 1);
                }
                // the curtains, opened, leave every board in sight (they are drawn over the boards)
                java.util.List<Entity> order = world.getContent().getChildren();
                for (String name : new String[]{"curtain_left", "curtain_right"}) {
                    Entity curtain = world.findEntity(name);
                    for (AnimalIdentifyTheaterEntity board : world.boards) {
                        assertFalse(name + ", drawn at " + curtain.getBounds() + ", covers " + board.getName() + " at " + board.getBounds(),
                                order.indexOf(board) < order.indexOf(curtain) && curtain.getBounds().overlaps(board.getBounds()));
                    }
                }
                host.tap(other);
                host.waitFor("the wrong board to be offered again", other::isEnabled);
                assertEquals("a wrong board does not end the word", 0, world.wordIndex);
            }

            // The animal comes on stage and the learner is asked to name it; whatever is heard, the
            // next animal follows
            host.tap(right);
            if (round + 1 < words.length) {
                host.waitFor("the next animal", () -> world.wordIndex == index + 1);
            }
        }
        assertBackOnTheArgumentScreen(game);
    }

    /** A board of the theater: the one of the animal asked for, or another. */
    private static AnimalIdentifyTheaterEntity board(AnimalIdentifyTheaterWorld world, boolean asked) {
        for (AnimalIdentifyTheaterEntity board : world.boards) {
            if (board != null && board.getWord().equals(world.targetWord) == asked) {
                return board;
            }
        }
        return null;
    }

    /**
     * A swimming animal of the fishing game, wholly in view, of the type asked for or of another.
     * Animals i and i + 4 share a lane (AnimalFindFishingWorld.createEnterTween), swim one way and
     * overtake each other; the hook takes the first in the array under it, so another type is
     * chosen only where no animal of the asked type can come under the hook: none in its lane
     * within 600 px (a fish swims 320 px/s at most, a cast takes about half a second), none yet
     * to come in. The 3 or 4 fish may take all 4 lanes.
     * Read on the game thread: measuring a skeleton sets its bones' world transform, which the
     * game thread poses at the same time.
     */
    private static AnimalFindFishingEntity swimmer(AnimalFindFishingWorld world, boolean asked) {
        return onGameThread(() -> {
            for (AnimalFindFishingEntity fish : world.fishes) {
                if (fish.isEnabled() && fish.isVisible() && fish.getTypeName().equals(world.targetName) == asked
                        && fish.getX() > 150 && fish.getX() + fish.getWidth() < world.getViewWidth() - 150
                        // another type only where no animal of the asked type is near it in its lane or to come
                        && (asked || java.util.Arrays.stream(world.fishes).noneMatch(other -> other.getTypeName()
                                .equals(world.targetName) && (!other.isVisible() || Math.abs(other.getY() - fish.getY()) < 100
                                && Math.abs(other.getX() - fish.getX()) < 600)))) {
                    return fish;
                }
            }
            return null;
        });
    }

    /** A value worked out on the game thread, between frames. */
    private static <T> T onGameThread(java.util.function.Supplier<T> value) {
        try {
            return com.obmebex.ai.english.game.math.MathPlay.onGameThread(value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A swimming animal in view now, or else (of the asked type) the last one seen in view while waiting. */
    private AnimalFindFishingEntity waitForSwimmer(AnimalFindFishingWorld world, boolean asked) throws InterruptedException {
        AnimalFindFishingEntity[] seen = new AnimalFindFishingEntity[1];
        AnimalFindFishingEntity now = null;
        // another type only as it is now, when no fish has come near it since
        for (int look = 0; look < 10 && now == null; look++) {
            host.waitFor(asked ? "a fish in view" : "an animal of another type in view",
                    () -> world.isTouchEnabled() && (seen[0] = swimmer(world, asked)) != null);
            AnimalFindFishingEntity current = swimmer(world, asked);
            now = current != null || !asked ? current : seen[0];
        }
        return now;
    }

    /**
     * Casts the hook where the swimming animal will be when the hook gets there, as a learner aims
     * ahead of a moving fish: its way over a short look, carried on for the cast.
     */
    private void castAt(AnimalFindFishingWorld world, AnimalFindFishingEntity fish) throws InterruptedException {
        // aimed at the middle of what is drawn, where the learner sees the animal
        Vector2 first = onGameThread(() -> OtherGames.drawnCenter(fish));
        long start = System.nanoTime();
        host.runFor(0.2f);
        float seconds = (System.nanoTime() - start) / 1e9f;
        Vector2 now = onGameThread(() -> OtherGames.drawnCenter(fish));
        Vector2 speed = now.cpy().sub(first).scl(1 / seconds);
        float ahead = AnimalFindFishingWorld.DURATION_HOOK + 0.1f;
        host.tapAt(now.x + speed.x * ahead, now.y + speed.y * ahead);
    }

    @Test
    public void fishingCatchesAnAnimalOfTheTypeAskedForOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("animal.find.fishing");
        assertEquals("animal.find.fishing", game.getAssetType());
        AnimalFindFishingWorld world = ProgramHost.world();
        assertEquals("fish", world.targetName);
        // A listener of the board's animation played in a loop that measures the board, as a
        // game's own call may, hears each loop's end once, also while the board moves: measuring
        // or moving plays nothing again
        java.util.List<Integer> ends = new java.util.concurrent.CopyOnWriteArrayList<>();
        float boardX = onGameThread(() -> world.boardAnimation.getX());
        aurelienribon.tweenengine.Tween sway = aurelienribon.tweenengine.Tween.to(world.boardAnimation,
                com.obmebex.gdx.entity.EntityAccessor.X, 0.3f).target(boardX + 20).repeatYoyo(-1, 0);
        com.obmebex.gdx.game.GameManager.getInstance().post(() -> sway.start(world.boardAnimation.getTweenManager()));
        com.obmebex.gdx.game.GameManager.getInstance().post(() -> world.boardAnimation.playAnimation(0, "effect", true).setListener(
                new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
                    @Override
                    public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
                        world.boardAnimation.getWidth();
                        ends.add(Math.round(entry.getTrackTime() / entry.getAnimation().getDuration()));
                    }
                }));
        host.waitFor("three loops of the board", () -> ends.size() >= 3);
        assertEquals("each loop's end is heard once: " + ends, new java.util.HashSet<>(ends).size(), ends.size());
        com.obmebex.gdx.game.GameManager.getInstance().post(() -> {
            sway.kill();
            world.boardAnimation.setX(boardX);
        });
        castAt(world, waitForSwimmer(world, false));
        host.waitFor("the hook to go down", () -> world.hookLine.getState() != AnimalFindFishingLine.STATE_IDLE);
        host.waitFor("the line to come back", () -> world.hookLine.getState() == AnimalFindFishingLine.STATE_IDLE);
        assertTrue("an animal of another type is not caught", world.caughtFishes.isEmpty());

        // A cast that misses the fish (another animal swam over it, or it turned) is made again
        for (int cast = 0; cast < 12 && world.caughtFishes.isEmpty(); cast++) {
            castAt(world, waitForSwimmer(world, true));
            host.waitFor("a catch or the line back", () -> !world.caughtFishes.isEmpty()
                    || world.hookLine.getState() == AnimalFindFishingLine.STATE_IDLE && world.isTouchEnabled());
        }
        host.waitFor("the fish on the board", () -> world.answerCount == 1);
        assertEquals("fish", ((AnimalFindFishingEntity) world.caughtFishes.get(0)).getTypeName());

        // Three fish more fill the board, and the last catch ends the game
        for (int cast = 0; cast < 40 && ProgramHost.current() == game; cast++) {
            int caught = world.caughtFishes.size();
            castAt(world, waitForSwimmer(world, true));
            host.waitFor("a catch or the line back", () -> ProgramHost.current() != game || world.caughtFishes.size() > caught
                    || world.hookLine.getState() == AnimalFindFishingLine.STATE_IDLE && world.isTouchEnabled());
            if (world.caughtFishes.size() == AnimalFindFishingWorld.NUM_ANSWERS) {
                break;
            }
        }
        assertEquals(AnimalFindFishingWorld.NUM_ANSWERS, world.caughtFishes.size());
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void postTakesEachAnimalToItsOwnPostOnlyUntilTheLastAnimal() throws Exception {
        JadeGame<?, ?> game = host.launch("animal.find.post");
        AnimalFindPostWorld world = ProgramHost.world();
        String[] names = game.getWords();
        for (int round = 0; round < names.length; round++) {
            int index = round;
            host.waitFor("animal " + (round + 1), () -> world.currentRound == index && world.animal != null
                    && world.animal.getName().equals(names[index]) && !world.inputLocked);
            AnimalFindPostEntity animal = world.animal;
            SpineAnimationEntity own = null;
            SpineAnimationEntity other = null;
            for (SpineAnimationEntity post : world.posts) {
                if (animal.getName().equals(post.getTag())) {
                    own = post;
                } else {
                    other = post;
                }
            }
            if (round == 0) {
                Vector2 home = animal.getPosition().cpy();
                host.dragAt(animal.getCenterX(), animal.getCenterY(), other.getCenterX(), other.getCenterY());
                host.waitFor("an animal dropped on another animal's post goes back", () -> home.equals(animal.getPosition()));
                assertEquals(0, world.currentRound);
            }
            host.dragAt(animal.getCenterX(), animal.getCenterY(), own.getCenterX(), own.getCenterY());
            if (round + 1 < names.length) {
                host.waitFor("the next animal", () -> world.currentRound == index + 1);
            }
        }
        assertBackOnTheArgumentScreen(game);
    }

    @Test
    public void petMarketSellsTheAnimalEachCustomerAsksForOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("animal.market.pet");
        AnimalMarketPetWorld world = ProgramHost.world();
        // bird and fish, then the five kinds of the lesson: three animals of each
        assertEquals(21, world.animals.size());
        String previous = null;
        for (int customer = 0; customer < AnimalMarketPetWorld.NUM_GAME_COUNT; customer++) {
            // Each customer asks for another kind of animal
            String before = previous;
            host.waitFor("customer " + (customer + 1) + "'s turn", () -> world.playIntroVoice() != null
                    && !world.playIntroVoice().equals(before) && world.remainingAnimals.get(0).isEnabled()
                    && world.remainingAnimals.get(0).isInteractive());
            String asked = world.playIntroVoice();
            previous = asked;
            SpineAnimationEntity buyer = ProgramHost.field(world, "currentCustomer");
            assertTrue("the customer stands at the counter in sight", buyer.isVisible());
            AnimalEntity right = null;
            AnimalEntity other = null;
            for (AnimalEntity animal : world.remainingAnimals) {
                if (asked.equals(animal.getName())) {
                    right = animal;
                } else {
                    other = animal;
                }
            }
            if (customer == 0) {
                host.tap(other);
                host.runFor(1f);
                assertEquals("another kind of animal is not sold", asked, world.playIntroVoice());
                assertTrue(world.remainingAnimals.contains(other));
            }
            host.tap(right);
            AnimalEntity sale = right;
            host.waitFor("the animal asked for sold", () -> !world.remainingAnimals.contains(sale));
        }
        // The start command's print takes the screen as the last customer leaves, to the game's end
        java.lang.reflect.Method print = ProgramStart.class.getDeclaredMethod("printScreen", String.class);
        print.setAccessible(true);
        for (int step = 0; step < 40 && ProgramHost.current() == game; step++) {
            host.runFor(0.25f);
            print.invoke(null, "after the last sale");
        }
        assertBackOnTheArgumentScreen(game);
    }
}

/*
 * The cooking game launched from its card in the test menu as a user does, with the foods its
 * lesson in the data gives it: the fridge opens on a tap; a wrong food dragged onto the dish is
 * not taken and goes back; the round's food dragged onto the dish is taken, then dragged onto a
 * wrong cooker it comes back, and onto its own cooker the cooking begins and the cat eats. After
 * the third round the game ends and the argument screen is back. Launched with the lesson's
 * boiled food first, the boiling scene slides in in the first round and the game plays to its end.
 */
package com.obmebex.ai.english.game.vegetable.action.cook;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.step.drag.DragSelectStage;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class VegetableActionCookTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static String stageName(VegetableActionCookWorld world) {
        GameStage stage = world.getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }

    @Test
    public void eachRoundsFoodGoesOnTheDishAndOntoItsCookerUntilTheCatHasEatenThreeDishes() throws Exception {
        JadeGame<?, ?> game = host.launch("vegetable.action.cook");
        assertEquals("vegetable.action.cook", game.getAssetType());
        playThreeRounds(game);
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }

    @Test
    public void aFirstFoodThatIsBoiledSlidesInTheBoilingSceneAndTheGameGoesOn() throws Exception {
        // The lesson's foods with its second, the boiled one, first (as a lesson listing them so
        // would launch the game)
        GameActionInfo action = ProgramHost.actionFromData("vegetable.action.cook");
        List<String> foods = new ArrayList<>(Arrays.asList(action.gameArguments));
        Collections.rotate(foods, -1);
        JadeGame<?, ?> game = host.launch(new JadeLaunchConfig(JadeLaunchConfig.DEFAULT_MODULE, "vegetable.action.cook",
                foods.toArray(new String[0]), action.gameParameters, 1));
        VegetableActionCookWorld world = ProgramHost.world();
        Map<String, String> cookOf = field(world, "wordAttributeMap");
        assertEquals("the first food is boiled", VegetableActionCookWorld.BOIL, cookOf.get(game.getWords()[0]));
        playThreeRounds(game);
    }

    // Opens the fridge and plays the three rounds: the round's food onto the dish, then (in the
    // first round after a wrong food and a wrong cooker) onto its cooker, until the game is over
    // and another screen is shown
    private void playThreeRounds(JadeGame<?, ?> game) throws Exception {
        VegetableActionCookWorld world = ProgramHost.world();
        host.waitFor("the fridge to be tapped", () -> stageName(world).equals("IntroduceStep"));
        SpineAnimationEntity scene = world.findEntity("scene_main");

        // A tap in the fridge's box away from the foods opens it; tapped again while it is not open
        Rectangle fridge = scene.getBoundingBox("bbx_fridge");
        assertTrue("the scene has a fridge", fridge.width > 0 && fridge.height > 0);
        Vector2 free = pointAwayFromFoods(world, fridge);
        for (int tries = 0; tries < 5 && stageName(world).equals("IntroduceStep"); tries++) {
            host.tapAt(free.x, free.y);
            host.runFor(1.5f);
        }
        // The round's food is the one of the round's word, and the word's way of cooking is its cooker
        String[] words = game.getWords();
        Map<String, String> cookOf = field(world, "wordAttributeMap");
        Vector2 dish = scene.getSlotCenter("bbx_dish");
        for (int round = 0; round < words.length; round++) {
            String cook = cookOf.get(words[round]);
            host.waitFor("the foods to choose from in round " + (round + 1),
                    () -> world.getCurrentStage() instanceof VegetableActionCookWorld.CookRound.SelectFoodStep);
            DragSelectStage<?> select = (DragSelectStage<?>) world.getCurrentStage();
            Entity right = null;
            Entity wrong = null;
            for (Entity food : select.getEntities()) {
                if (cook.equals(food.getAttribute("type")) && food.isVisible()) {
                    right = food;
                } else if ("wrong".equals(food.getAttribute("type"))) {
                    wrong = food;
                }
            }
            assertNotNull("the round's food is among the foods", right);

            if (round == 0) {
                // A wrong food let go on the dish is not taken: it goes back to its place
                assertNotNull(wrong);
                Vector2 wrongPlace = wrong.getPosition();
                host.dragAt(wrong.getCenterX(), wrong.getCenterY(), dish.x, dish.y);
                final Entity wrongFood = wrong;
                host.waitFor("the wrong food back at its place", () -> wrongFood.getPosition().dst(wrongPlace) < 5);
                assertTrue(world.getCurrentStage() instanceof VegetableActionCookWorld.CookRound.SelectFoodStep);
                assertTrue("the wrong food is not taken", wrong.isVisible() && wrong.isEnabled());
            }

            // The round's food let go on the dish is taken and the cooker is asked for next
            for (int tries = 0; tries < 5 && world.getCurrentStage() instanceof VegetableActionCookWorld.CookRound.SelectFoodStep
                    && right.isEnabled(); tries++) {
                host.dragAt(right.getCenterX(), right.getCenterY(), dish.x, dish.y);
                host.runFor(0.5f);
            }
            host.waitFor("the cooker to be asked for", () -> stageName(world).equals("PickCookStep"));

            final Entity food = right;
            if (round == 0) {
                // The food dragged onto another cooker comes back
                String other = cook.equals(VegetableActionCookWorld.BOIL) ? VegetableActionCookWorld.FRY : VegetableActionCookWorld.BOIL;
                Vector2 otherCooker = scene.findBone("bone_" + other).localToWorld(new Vector2());
                Vector2 inDish = right.getPosition();
                host.dragAt(right.getCenterX(), right.getCenterY(), otherCooker.x, otherCooker.y);
                host.waitFor("the food back in the dish", () -> food.getPosition().dst(inDish) < 5);
                assertEquals("the wrong cooker is not taken", "PickCookStep", stageName(world));
            }
            // Onto its own cooker: the cooking begins, then the cat eats
            Vector2 cooker = scene.findBone("bone_" + cook).localToWorld(new Vector2());
            for (int tries = 0; tries < 5 && stageName(world).equals("PickCookStep") && right.isEnabled(); tries++) {
                host.dragAt(right.getCenterX(), right.getCenterY(), cooker.x, cooker.y);
                host.runFor(0.5f);
            }
            assertNotEquals("the right cooker plays no wrong answer", "wrong_" + cook, scene.getAnimationName(0));
            host.waitFor("the cooking", () -> !stageName(world).equals("PickCookStep"));
            if (!cook.equals(VegetableActionCookWorld.MICROWAVE)) {
                // Boiled or fried, the cooker's own scene slides in over the kitchen
                host.waitFor("the " + cook + " scene", () -> {
                    SpineAnimationEntity side = field(world, cook + "Animation");
                    return side != null && side.isVisible();
                });
            }
        }
        host.waitForEnd(game);
    }

    // A point in the box that no food covers (the foods stand in the fridge)
    private static Vector2 pointAwayFromFoods(VegetableActionCookWorld world, Rectangle box) {
        List<Entity> foods = new ArrayList<>();
        for (Entity entity : world.getContent().getChildren()) {
            if (entity.getAttribute("type") != null) {
                foods.add(entity);
            }
        }
        for (float fy = 0.04f; fy < 1f; fy += 0.04f) {
            for (float fx = 0.1f; fx < 1f; fx += 0.2f) {
                float x = box.x + box.width * fx;
                float y = box.y + box.height * fy;
                boolean covered = false;
                for (Entity food : foods) {
                    covered |= food.containsPoint(x, y);
                }
                if (!covered) {
                    return new Vector2(x, y);
                }
            }
        }
        throw new AssertionError("no free point in the fridge");
    }
}

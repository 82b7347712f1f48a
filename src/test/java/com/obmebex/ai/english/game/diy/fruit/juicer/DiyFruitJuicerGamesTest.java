/*
 * The fruit juicer (diy.fruit.juicer), opened from its GAME TEST card: the recipe shows each count's
 * own digit picture; a fruit let go away from the juicer is not taken; each fruit
 * of the recipe dropped on the juicer falls into its water and a new one takes its place; the full
 * recipe in the juicer and the press button pressed, the fruits are juiced, and the cup drunk ends
 * the game.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.diy.fruit.juicer.entity.FruitEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class DiyFruitJuicerGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static List<FruitEntity> fruitsOnShelf(DiyFruitJuicerWorld world) {
        List<FruitEntity> fruits = new ArrayList<>();
        for (Entity entity : world.getContent().getChildren()) {
            if (entity instanceof FruitEntity && entity.isEnabled() && entity.isVisible()
                    && !world.pendingFruits.contains(entity) && !world.juicedFruits.contains(entity)) {
                fruits.add((FruitEntity) entity);
            }
        }
        return fruits;
    }

    private static FruitEntity shelfFruit(DiyFruitJuicerWorld world, boolean inRecipe) {
        for (FruitEntity fruit : fruitsOnShelf(world)) {
            if (Arrays.asList(world.getTargetWords()).contains(fruit.getName()) == inRecipe) {
                return fruit;
            }
        }
        return null;
    }

    @Test
    public void aFruitLetGoElsewhereIsNotTakenAndTheFullRecipeJuicedAndDrunkEndsTheGame() throws Exception {
        JadeGame<?, ?> game = host.openFromGameTest("diy.fruit.juicer");
        DiyFruitJuicerWorld world = ProgramHost.world();
        host.waitFor("the four fruits", () -> world.sceneEntity != null && fruitsOnShelf(world).size() == 4);
        // the recipe's counts: each the picture of its own digit (number#count), not one alike for all
        int slot = 0;
        for (int count : ProgramHost.<Map<String, Integer>>field(world, "targetCounts").values()) {
            slot++;
            RegionAttachment shown = (RegionAttachment) world.sceneEntity.getSkeleton().findSlot("hint_number" + slot).getAttachment();
            assertEquals("the picture of the count " + count, count, ((TextureAtlas.AtlasRegion) shown.getRegion()).index);
        }
        Vector2 drop = world.sceneEntity.getBoundingBox("bb_drop").getCenter();
        Map<String, Integer> recipe = new HashMap<>(ProgramHost.<Map<String, Integer>>field(world, "targetCounts"));

        // let go away from the juicer: not taken, and it leaves the shelf
        FruitEntity stray = shelfFruit(world, false);
        host.dragAt(stray.getCenterX(), stray.getCenterY(), 300, 150);
        host.waitFor("the stray fruit gone", () -> !fruitsOnShelf(world).contains(stray));
        assertFalse(world.pendingFruits.contains(stray) || world.juicedFruits.contains(stray));
        host.waitFor("a new fruit in its place", () -> fruitsOnShelf(world).size() == 4);

        // every fruit of the recipe, one at a time and each at another place over the juicer: each
        // falls into the water, a new one takes its place on the shelf, and the juicer closes
        int dropped = 0;
        for (Map.Entry<String, Integer> kind : recipe.entrySet()) {
            for (int i = 0; i < kind.getValue(); i++) {
                FruitEntity fruit = null;
                for (FruitEntity f : fruitsOnShelf(world)) {
                    if (f.getName().equals(kind.getKey())) {
                        fruit = f;
                    }
                }
                FruitEntity taken = fruit;
                host.dragAt(taken.getCenterX(), taken.getCenterY(), drop.x - 120 + 60 * (dropped++ % 5), drop.y);
                host.waitFor("the " + kind.getKey() + " in the water", () -> world.juicedFruits.contains(taken));
                host.waitFor("the juicer closed", () -> world.pendingFruits.isEmpty() && world.touchEntity.isEnabled()
                        && world.touchEntity.canInteract() && fruitsOnShelf(world).size() == 4);
            }
        }
        assertTrue(world.isRecipeComplete());

        // the press button: the fruits are juiced and the juicer is done
        Vector2 push = world.sceneEntity.getBoundingBox("bb_push").getCenter();
        host.dragAt(push.x - 10, push.y, push.x + 10, push.y);
        host.waitFor("the juice made", () -> world.juicedFruits.isEmpty() && !world.touchEntity.canInteract());
        host.waitFor("the sound of the recipe done", () -> world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().endsWith("/sound_correct_all.mp3") && (clip.isPlaying() || clip.isCompleted())));

        // the cup of juice drunk: the game ends
        host.tap(world.cupEntity);
        OtherGames.waitForArgumentScreen(host, game);
    }
}

/*
 * The washup game launched from its card in the test menu as a user does, with the animal its
 * lesson in the data gives it, played to its end: a stroke that keeps the brush's head out of the
 * mouth brushes nothing, strokes in the mouth clean the teeth; the water is poured, the cup taken
 * to rinse, the shower nozzle held on, the soap rubbed over the body, the bubbles rinsed off with
 * the nozzle, the dryer moved about; then the animal is clean, the game ends and the argument
 * screen is back.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class AnimalActionWashupTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static String stage(AnimalActionWashupWorld world) {
        GameStage stage = world.getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }

    /** Waits for the stage and for its tool to take touches. */
    private void waitForTool(AnimalActionWashupWorld world, String stage, Entity tool) throws InterruptedException {
        host.waitFor("the " + stage + " with its tool", () -> stage.equals(stage(world)) && tool.isEnabled()
                && tool.isVisible() && world.isTouchEnabled());
    }

    @Test
    public void theAnimalIsBrushedRinsedShoweredSoapedRinsedAndDriedToTheEnd() throws Exception {
        JadeGame<?, ?> game = host.launch("animal.action.washup");
        assertEquals("animal.action.washup", game.getAssetType());
        AnimalActionWashupWorld world = ProgramHost.world();
        AnimalActionWashupWorld.Toothbrush brush = world.toothbrush;
        waitForTool(world, "BrushStage", brush);

        SpineAnimationEntity scene = world.findEntity("scene");
        Rectangle mouth = scene.getBoundingBox("bb_mouth");
        assertTrue("the scene has a mouth to brush", mouth.width > 0 && mouth.height > 0);

        // A stroke far below the mouth: the teeth stay dirty and the stage stays
        host.dragAt(brush.getCenterX(), brush.getCenterY(), mouth.x + mouth.width / 2, mouth.y + mouth.height + 250);
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("BrushStage", stage(world));
        assertFalse("a stroke out of the mouth cleans nothing", brush.isTeethClean());

        // Strokes that end with the brush's head (at 80% of its width) in the mouth, until the
        // teeth are clean; each stroke starts where the brush is
        float headOffset = brush.getWidth() * 0.3f;
        for (int stroke = 0; stroke < 40 && "BrushStage".equals(stage(world)); stroke++) {
            float x = mouth.x + mouth.width * (stroke % 2 == 0 ? 0.35f : 0.65f) - headOffset;
            host.dragAt(brush.getCenterX(), brush.getCenterY(), x, mouth.y + mouth.height / 2);
        }
        host.waitFor("the stage after brushing", () -> !stage(world).isEmpty() && !"BrushStage".equals(stage(world)));
        assertTrue("the teeth are clean", brush.isTeethClean());

        // The water is poured; the cup dragged anywhere is drunk from
        Entity cup = world.findEntity("cup");
        waitForTool(world, "CupStage", cup);
        host.dragAt(cup.getCenterX(), cup.getCenterY(), cup.getCenterX() - 200, cup.getCenterY());
        host.waitFor("the rinse", () -> !"CupStage".equals(stage(world)));

        // The shower nozzle held on until the animal is wet
        Entity nozzle = world.nozzle;
        waitForTool(world, "ShowerStage", nozzle);
        host.press(nozzle.getCenterX(), nozzle.getCenterY());
        host.waitFor("the animal wet", () -> !"ShowerStage".equals(stage(world)) || !nozzle.isEnabled());
        host.release();

        // The soap rubbed over the body, row after row, until it is covered with bubbles
        Entity soap = world.findEntity("soap");
        waitForTool(world, "SoapStage", soap);
        Rectangle body = scene.getBoundingBox("bb_body");
        for (int pass = 0; pass < 6 && "SoapStage".equals(stage(world)) && soap.isEnabled(); pass++) {
            host.press(soap.getCenterX(), soap.getCenterY());
            for (float y = body.y + 25; y < body.y + body.height && soap.isEnabled(); y += 50) {
                host.moveTo(body.x + 25, y, 0.4f);
                host.moveTo(body.x + body.width - 25, y, 0.8f);
            }
            host.release();
        }
        host.waitFor("the soap put away", () -> !"SoapStage".equals(stage(world)));

        // The nozzle held on and turned from side to side until the bubbles are rinsed off
        waitForTool(world, "NozzleStage", nozzle);
        for (int sweep = 0; sweep < 8 && "NozzleStage".equals(stage(world)) && nozzle.isEnabled(); sweep++) {
            host.press(nozzle.getCenterX(), nozzle.getCenterY());
            host.moveTo(nozzle.getCenterX() - 400, nozzle.getY() + 400, 1.5f);
            host.moveTo(nozzle.getCenterX() + 400, nozzle.getY() + 400, 3f);
            host.release();
        }
        host.waitFor("the bubbles rinsed off", () -> !"NozzleStage".equals(stage(world)));

        // The dryer moved about the animal until it is dry
        Entity dryer = world.findEntity("dryer");
        waitForTool(world, "DryingStage", dryer);
        host.press(dryer.getCenterX(), dryer.getCenterY());
        // until the dryer is put away: only game time counts, which a busy machine gives less of
        for (int move = 0; move < 30 && dryer.isEnabled(); move++) {
            host.moveTo(body.x + (move % 2 == 0 ? 0 : body.width), body.y + body.height / 2, 1f);
        }
        host.release();

        // The animal is clean: the game ends
        host.waitForEnd(game);
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }
}

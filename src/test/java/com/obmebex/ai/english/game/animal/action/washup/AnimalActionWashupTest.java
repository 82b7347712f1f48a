/*
 * The washup game launched by its type through the program's own launch, with the animal its
 * lesson in the data gives it: the animal comes in, and brushing its teeth is one play step. A
 * stroke that keeps the brush's head out of the mouth brushes nothing; strokes in the mouth clean
 * the teeth, and the game goes on to pouring the water.
 */
package com.obmebex.ai.english.game.animal.action.washup;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.animation.SpineAnimationEntity;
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
public class AnimalActionWashupTest {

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
    public void brushingCountsStrokesInTheMouthOnlyAndCleanTeethEndTheStage() throws Exception {
        JadeGame<?, ?> game = host.launch("animal.action.washup");
        assertEquals("animal.action.washup", game.getAssetType());
        AnimalActionWashupWorld world = ProgramHost.world();
        AnimalActionWashupWorld.Toothbrush brush = world.toothbrush;
        host.waitFor("the brushing stage to take the brush",
                () -> world.getCurrentStage() instanceof AnimalActionWashupWorld.BrushStage && brush.isEnabled());

        SpineAnimationEntity scene = world.findEntity("scene");
        Rectangle mouth = scene.getBoundingBox("bb_mouth");
        assertTrue("the scene has a mouth to brush", mouth.width > 0 && mouth.height > 0);

        // A stroke far below the mouth: the teeth stay dirty and the stage stays
        host.dragAt(brush.getCenterX(), brush.getCenterY(), mouth.x + mouth.width / 2, mouth.y + mouth.height + 250);
        host.runFor(1.5f);
        assertTrue(world.getCurrentStage() instanceof AnimalActionWashupWorld.BrushStage);
        assertFalse("a stroke out of the mouth cleans nothing", brush.isTeethClean());

        // Strokes that end with the brush's head (at 80% of its width) in the mouth, until the
        // teeth are clean; each stroke starts where the brush is
        float headOffset = brush.getWidth() * 0.3f;
        for (int stroke = 0; stroke < 40 && world.getCurrentStage() instanceof AnimalActionWashupWorld.BrushStage; stroke++) {
            float x = mouth.x + mouth.width * (stroke % 2 == 0 ? 0.35f : 0.65f) - headOffset;
            host.dragAt(brush.getCenterX(), brush.getCenterY(), x, mouth.y + mouth.height / 2);
        }
        host.waitFor("the stage after brushing",
                () -> world.getCurrentStage() != null && !(world.getCurrentStage() instanceof AnimalActionWashupWorld.BrushStage));
        assertTrue("the teeth are clean", brush.isTeethClean());
        String next = world.getCurrentStage().getClass().getSimpleName();
        assertTrue("the water is poured next (then the cup is taken): " + next,
                next.equals("PourStage") || next.equals("CupStage"));
    }
}

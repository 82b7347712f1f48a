/*
 * The colouring game of math part one (math.color.coloring), launched by its type through the
 * program's own launch with the arguments of its lesson: its world builds, and one round is played
 * by touches: the pen of the round's colour is dragged over the object until it is coloured, and
 * the game goes on to the next round; another colour's pen colours it in vain.
 */
package com.obmebex.ai.english.game.math;

import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.android.ProgramHost;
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

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathColorTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static String stageName(JadeWorld<?, ?> world) {
        return world.getCurrentStage() == null ? "" : world.getCurrentStage().getClass().getSimpleName();
    }

    /** The points of the running scratch step that are not coloured yet. */
    private static int uncoloured(JadeWorld<?, ?> world) {
        return ((List<?>) field(world.getCurrentStage(), "remaining")).size();
    }

    /**
     * Drags the pen from its place so that its tip crosses the area top to bottom, at the given x
     * of the tip, and waits for the pen to come back.
     */
    private void stroke(SpineAnimationEntity pen, Rectangle area, float x) throws InterruptedException {
        host.waitFor("the pen back", pen::isEnabled);
        Bone tip = pen.findBone("color");
        float dx = tip.getWorldX() - pen.getCenterX();
        float dy = tip.getWorldY() - pen.getCenterY();
        host.dragAt(pen.getCenterX(), pen.getCenterY(), x - dx, area.y - 40 - dy);
        host.runFor(0.6f);
    }

    @Test
    public void colorColoringTakesThePenOfTheRoundOverTheObjectAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("math.color.coloring");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<SpineAnimationEntity> pens = field(world, "pens");
        List<SpineAnimationEntity> objects = field(world, "objects");
        assertEquals(4, pens.size());
        assertEquals(4, objects.size());
        host.waitFor("the pens of the first round", () -> "DragStep".equals(stageName(world)) && pens.get(0).isEnabled());
        assertEquals(0, (int) field(world, "roundIndex"));
        Rectangle area = ((Entity) objects.get(0).getProperty("ATTACHMENT")).getBoundsRect();
        int all = uncoloured(world);

        // Another colour's pen (right of the object, so its strokes begin further left) colours the
        // object: the colouring is wiped out and the round stays
        int left = all;
        boolean wiped = false;
        for (float x = area.x - 140; x <= area.x + area.width + 20 && !wiped; x += 20) {
            int before = left;
            stroke(pens.get(1), area, x);
            left = uncoloured(world);
            wiped = left > before;
        }
        assertTrue("the other colour is wiped out", wiped);
        assertEquals("the round stays", 0, (int) field(world, "roundIndex"));
        host.waitFor("the pens again", () -> pens.get(0).isEnabled() && pens.get(1).isEnabled());

        // The pen of the round's colour: the object is coloured and the next round begins
        for (float x = area.x - 20; x <= area.x + area.width + 20 && "DragStep".equals(stageName(world))
                && (int) field(world, "roundIndex") == 0; x += 20) {
            stroke(pens.get(0), area, x);
        }
        host.waitFor("the second round", () -> (int) field(world, "roundIndex") == 1);
        assertFalse(game.isCompleted());
    }
}

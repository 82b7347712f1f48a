/*
 * The colouring game of math part one (math.color.coloring), opened from its GAME TEST card: its
 * four objects stand in the screen; another colour's pen over the first object colours it in vain
 * (wiped out, the round stays), and each round the pen of its colour dragged over its object
 * colours it, to the game's end. On a TV launch the picked pen flies onto the remote's invisible
 * sensor and stays drawn on its middle.
 */
package com.obmebex.ai.english.game.math;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
     * A user's strokes, one drag each: the pen taken at its place and drawn so that its tip (the
     * bone "color", as it rests) ends at a point of the edge of the object's part, 5 px inside, the
     * edge's points 30 px apart and the farthest from the tip first; until the colouring is judged.
     */
    private void colour(SpineAnimationEntity pen, Rectangle area, BooleanSupplier judged) throws InterruptedException {
        host.waitFor("the pen back", pen::isEnabled);
        Bone tip = pen.findBone("color");
        Vector2 offset = new Vector2(tip.getWorldX(), tip.getWorldY());
        Vector2 rest = new Vector2(pen.getX() + tip.getWorldX(), pen.getY() + tip.getWorldY());
        List<Vector2> edge = new ArrayList<>();
        for (float a = 5; a < 160; a += 30) {
            edge.add(new Vector2(area.x + a * area.width / 160, area.y + 5));
            edge.add(new Vector2(area.x + a * area.width / 160, area.y + area.height - 5));
            edge.add(new Vector2(area.x + 5, area.y + a * area.height / 160));
            edge.add(new Vector2(area.x + area.width - 5, area.y + a * area.height / 160));
        }
        edge.sort((a, b) -> Float.compare(b.dst(rest), a.dst(rest)));
        for (Vector2 end : edge) {
            host.waitFor("the pen back", pen::isEnabled);
            host.dragAt(pen.getX(), pen.getY(), end.x - offset.x, end.y - offset.y);
            if (judged.getAsBoolean()) {
                return;
            }
        }
    }

    @Test
    public void colorColoringTakesThePenOfTheRoundOverTheObjectAndNotAnotherToItsEnd() throws Exception {
        JadeGame<?, ?> game = host.openFromGameTest("math.color.coloring");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<SpineAnimationEntity> pens = field(world, "pens");
        List<SpineAnimationEntity> objects = field(world, "objects");
        host.waitFor("the pens of the first round", () -> "DragStep".equals(stageName(world)) && pens.get(0).isEnabled());
        // the objects stand in the screen, the fourth too, centred on their places
        Rectangle part = ((Entity) objects.get(3).getProperty("ATTACHMENT")).getBoundsRect();
        assertTrue("the fourth object in the screen: " + objects.get(3).getBoundsRect(), objects.get(3).getBoundsRect().x
                + objects.get(3).getBoundsRect().width <= 1200 && part.x + part.width <= 1200);

        // Another colour's pen (the blue one) over the red round's object: judged, the colouring
        // is wiped out and the round stays
        Rectangle area = ((Entity) objects.get(0).getProperty("ATTACHMENT")).getBoundsRect();
        int[] left = {uncoloured(world), 0};
        colour(pens.get(1), area, () -> {
            int before = left[0];
            left[0] = uncoloured(world);
            return (left[1] = left[0] > before ? 1 : 0) == 1;
        });
        assertEquals("the other colour is wiped out", 1, left[1]);
        assertEquals("the round stays", 0, (int) field(world, "roundIndex"));
        host.waitFor("the pens again", () -> pens.get(0).isEnabled() && pens.get(1).isEnabled());

        // Each round the pen of its colour over its object, to the game's end
        for (int round = 0; round < 4; round++) {
            int r = round;
            host.waitFor("the pens of round " + r, () -> "DragStep".equals(stageName(world))
                    && (int) field(world, "roundIndex") == r && pens.get(r).isEnabled());
            colour(pens.get(r), ((Entity) objects.get(r).getProperty("ATTACHMENT")).getBoundsRect(),
                    () -> !"DragStep".equals(stageName(world)) || (int) field(world, "roundIndex") != r);
            assertFalse("round " + r + " coloured", "DragStep".equals(stageName(world)) && (int) field(world, "roundIndex") == r);
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void colorColoringOnTvKeepsThePickedPenDrawnOnTheSensorsMiddle() throws Exception {
        host.openFromGameTest("math.color.coloring");
        // The game reads the launch type when a round's colouring step starts (the menus' TV art
        // has no placeholder, so the program is launched as the app)
        LaunchConfig.launchType = LaunchType.TV;
        try {
            JadeWorld<?, ?> world = ProgramHost.world();
            SpineAnimationEntity pen = ProgramHost.<List<SpineAnimationEntity>>field(world, "pens").get(0);
            host.waitFor("the pens of the first round", () -> "DragStep".equals(stageName(world)) && pen.isEnabled());
            // the first round's pen, drawn round its place, picked: it flies to the sensor and follows it
            host.tapAt(pen.getX(), pen.getY());
            host.waitFor("the pen following the sensor", () -> pen.getComponent(EntityFollower.class) != null);
            Entity sensor = pen.getComponent(EntityFollower.class).getTarget();
            host.waitFor("the pen drawn on the sensor's middle " + sensor.getBoundsRect(), () -> {
                Rectangle drawn = new Rectangle(pen.getBounds());
                return Math.abs(drawn.x + drawn.width / 2 - sensor.getCenterX()) < 1
                        && Math.abs(drawn.y + drawn.height / 2 - sensor.getCenterY()) < 1;
            });
        } finally {
            LaunchConfig.launchType = LaunchType.App;
        }
    }
}

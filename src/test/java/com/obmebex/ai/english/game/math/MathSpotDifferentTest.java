/*
 * The math.spot.different game launched from its card: in a round a tap on an item like the others
 * is not taken, a tap on the different one is and the next round comes; after the third round the
 * game ends. The items take touches on their drawn pixels.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathSpotDifferentTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void spotDifferentTakesOnlyTheDifferentItemInEachRound() throws Exception {
        UserProfile2.getInstance().setGender("girl");
        JadeGame<?, ?> game = host.launch("math.spot.different");
        JadeWorld<?, ?> world = ProgramHost.world();
        assertEquals("math.spot.different", game.getAssetType());
        GameStage last = null;
        for (int round = 0; round < 3; round++) {
            GameStage before = last;
            host.waitFor("the picking of round " + round, () -> MathPlay.stage().equals("MatchHandler")
                    && world.getCurrentStage() != before);
            GameStage picking = world.getCurrentStage();
            last = picking;
            Entity different = ProgramHost.field(world, "targetEntity");
            List<Entity> same = ProgramHost.field(world, "wrongEntities");
            host.waitFor("the items shown", () -> different.isVisible() && different.getScaleX() > 0.99f
                    && same.get(0).getScaleX() > 0.99f);
            com.badlogic.gdx.math.Rectangle transition = ProgramHost.find("scene_transition").getBounds();
            org.junit.Assert.assertFalse("the scene transition, drawn at " + transition + ", leaves the items in sight",
                    transition.overlaps(different.getBounds()));

            if (round == 0) {
                // An item like the others: not taken, it can be picked again once its effect is over
                host.tap(same.get(0));
                host.waitFor("the item back", () -> same.get(0).isEnabled());
                assertSame(picking, world.getCurrentStage());
            }
            // The different item: taken, the round ends
            float[] point = uncovered(world, different);
            host.tapAt(point[0], point[1]);
            host.waitFor("the different item taken", () -> world.getCurrentStage() != picking);
            assertTrue(!different.isEnabled());
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    /**
     * A point of the item that no item drawn above it covers (the items of other rounds may lie over
     * it, all but a strip a few pixels wide along its edge).
     */
    private static float[] uncovered(JadeWorld<?, ?> world, Entity item) {
        List<Entity> children = new ArrayList<>(world.getContent().getChildren());
        List<Entity> above = children.subList(children.indexOf(item) + 1, children.size());
        for (float y = item.getY() + 2; y < item.getY() + item.getHeight(); y += 2) {
            for (float x = item.getX() + 2; x < item.getX() + item.getWidth(); x += 2) {
                boolean covered = false;
                for (Entity other : above) {
                    String name = other.getName();
                    covered |= other.isVisible() && name != null && (name.startsWith("special_") || name.startsWith("wrong"))
                            && x >= other.getX() && x < other.getX() + other.getWidth()
                            && y >= other.getY() && y < other.getY() + other.getHeight();
                }
                if (!covered) {
                    return new float[]{x, y};
                }
            }
        }
        return new float[]{item.getCenterX(), item.getCenterY()};
    }
}

/*
 * The math.sort.cart game launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: an item let go over the other cart is thrown back
 * out and comes back to be dragged again; an item let go over the cart of its category falls into
 * it and stays there; once all are in, the carts drive off with them under the fireworks, and the game ends.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.obmebex.ai.english.android.ProgramHost.stage;
import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathSortCartTest {

    // The state of an item the right cart took (the world's STATE_IDLE)
    private static final int SORTED = 1;

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void sortCartKeepsAnItemOnlyInTheCartOfItsCategory() throws Exception {
        JadeGame<?, ?> game = host.launch("math.sort.cart");
        JadeWorld<?, ?> world = ProgramHost.world();
        assertEquals("math.sort.cart", game.getAssetType());
        host.waitFor("the sorting", () -> stage().equals("DropItemsTask"));
        GameStage sorting = world.getCurrentStage();
        Entity[][] items = field(world, "cartEntities");
        Entity first = items[0][0];
        Entity second = items[1][0];
        host.waitFor("the items shown", () -> first.isVisible() && first.getScaleX() > 0.1f && second.getScaleX() > 0.1f);
        assertTrue(world.findEntity("carpet").isVisible());
        // Every item lies on the carpet
        com.badlogic.gdx.math.Rectangle carpet = world.findEntity("carpet").getBounds();
        host.waitFor("the items on the carpet " + carpet, () -> java.util.Arrays.stream(items).flatMap(java.util.Arrays::stream)
                .allMatch(item -> item.isVisible() && item.getScaleX() > 0.19f && carpet.contains(item.getBounds())));
        // The carts came in from the edges onto their bodies (x 140-460 and 740-1060)
        assertEquals(300, world.findEntity("car_a").getCenterX(), 5);
        assertEquals(900, world.findEntity("car_b").getCenterX(), 5);

        // An item of the second category over the first cart: thrown back out, it comes back
        // to its place and can be dragged again
        float homeX = second.getX();
        float homeY = second.getY();
        host.dragAt(homeX, homeY, 300, 520);
        float[] highest = {homeY};
        host.waitFor("the item thrown out and back by its place", () -> {
            highest[0] = Math.min(highest[0], second.getY());
            return highest[0] < 0 && second.isEnabled() && second.getScaleX() > 0.1f
                    && Math.abs(second.getX() - homeX) < 100 && Math.abs(second.getY() - homeY) < 100;
        });
        assertNotEquals(SORTED, second.getState());
        host.dragAt(second.getX(), second.getY(), 900, 520);
        host.waitFor("the item in its cart", () -> second.getState() == SORTED);
        assertSame(sorting, world.getCurrentStage());

        // The other items into their carts: the carts drive off with them
        for (Entity[] row : items) {
            for (Entity item : row) {
                if (item.getState() != SORTED) {
                    host.dragAt(item.getX(), item.getY(), row == items[0] ? 300 : 900, 520);
                }
            }
        }
        float firstX = first.getX();
        float secondX = second.getX();
        host.waitFor("the carts driving off with their items", () -> world.findEntity("fireworks").isVisible()
                && first.getX() < firstX - 200
                && second.getX() > secondX + 200 && first.getY() > 500 && second.getY() > 500);
        host.waitForEnd(game);
    }
}

/*
 * The math.sort.cart game launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: an item let go over the cart of its category falls
 * into it and stays there, an item let go over the other cart is not taken.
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

        // An item of the second category over the first cart: not taken
        host.dragAt(second.getCenterX(), second.getCenterY(), 300, 520);
        host.runFor(3f);
        assertNotEquals(SORTED, second.getState());

        // An item of the first category over the first cart: it falls in and stays
        host.dragAt(first.getCenterX(), first.getCenterY(), 300, 520);
        host.waitFor("the item in its cart", () -> first.getState() == SORTED);
        assertSame(sorting, world.getCurrentStage());
    }
}

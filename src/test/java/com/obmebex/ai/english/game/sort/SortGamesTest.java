/*
 * The basket sorting game, launched by type through the program's own launch with the arguments of
 * its lesson in the data: a thing dropped on the other word's basket slides back, one dropped on
 * its own basket goes in, and once all are in the game finishes.
 */
package com.obmebex.ai.english.game.sort;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.sort.drag.basket.entity.SortDragBasketBasketEntity;
import com.obmebex.ai.english.game.sort.drag.basket.entity.SortDragBasketEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class SortGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void dragBasketTakesAThingInItsOwnBasketOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("sort.drag.basket");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<SortDragBasketEntity> items = ProgramHost.field(world, "items");
        List<SortDragBasketBasketEntity> baskets = ProgramHost.field(world, "baskets");
        host.waitFor("the things to take touches", () -> items.get(0).isEnabled());
        for (SortDragBasketEntity next : items) { // the glow around each thing is on the screen
            Rectangle glow = next.mFront.getBounds();
            assertTrue("the glow of " + next.getItemName() + " on the screen: " + glow, glow.y >= 0 && glow.y + glow.height <= 800);
        }

        SortDragBasketEntity item = items.get(0);
        SortDragBasketBasketEntity own = baskets.get(0).getItemName().equals(item.getItemName()) ? baskets.get(0) : baskets.get(1);
        SortDragBasketBasketEntity other = own == baskets.get(0) ? baskets.get(1) : baskets.get(0);
        float x = item.getCenterX();
        float y = item.getCenterY();

        host.dragAt(x, y, other.getCenterX(), other.getCenterY());
        host.waitFor("the thing back", () -> item.isEnabled() && Math.abs(item.getCenterX() - x) <= 2f);
        assertTrue("a thing on the other basket comes back", item.isEnabled());
        assertEquals(0, other.getCount());
        assertEquals(x, item.getCenterX(), 2f);

        host.dragAt(x, y, own.getCenterX(), own.getCenterY());
        host.waitFor("the thing in its basket", () -> own.getCount() >= 1);
        assertFalse(item.isEnabled());
        assertEquals(1, own.getCount());

        for (int pass = 0; pass < 3; pass++) { // a thing lying over another is taken first
            for (SortDragBasketEntity next : items) {
                if (next.isEnabled()) {
                    SortDragBasketBasketEntity target = baskets.get(0).getItemName().equals(next.getItemName()) ? baskets.get(0) : baskets.get(1);
                    host.dragAt(next.getCenterX(), next.getCenterY(), target.getCenterX(), target.getCenterY());
                    host.runFor(1f);
                }
            }
        }
        OtherGames.waitForArgumentScreen(host, game);
    }
}

/*
 * The basket reward (ai.reward.basket), launched by its type through the program's own launch:
 * the cart dragged sideways catches the coins it reaches, only those, and once every coin is
 * caught the coins go to the wallet and the game ends.
 */
package com.obmebex.ai.english.game.ai.reward;

import com.obmebex.ai.english.GameContext;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.ai.reward.basket.AiRewardBasketWorld;
import com.obmebex.ai.english.game.ai.reward.basket.entity.AiRewardBasketEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class AiRewardBasketTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** Drags the cart sideways to x, again until it is there (a drag taken by another thing). */
    private void driveTo(Entity cart, float x) throws InterruptedException {
        for (int tries = 0; tries < 4 && Math.abs(cart.getCenterX() - x) > 150; tries++) {
            host.dragAt(cart.getCenterX(), cart.getCenterY(), x, cart.getCenterY());
        }
    }

    @Test
    public void basketCatchesTheCoinsTheCartReachesAndPaysThemOnceAllAreCaught() throws Exception {
        JadeGame<?, ?> game = host.launch("ai.reward.basket");
        assertEquals("ai.reward.basket", game.getAssetType());
        AiRewardBasketWorld world = ProgramHost.world();
        Entity cart = null;
        for (Entity entity : world.getEntities()) {
            if (entity instanceof AiRewardBasketEntity) {
                cart = entity;
            }
        }
        Entity leftCoin = ProgramHost.find("coin_1");
        Entity rightCoin = ProgramHost.find("coin_4");
        float startY = cart.getY();

        // To the right: the coins on the right are caught, those on the left stay
        driveTo(cart, world.getWorldWidth() - 200);
        assertFalse(rightCoin.isVisible());
        assertTrue(leftCoin.isVisible());
        assertEquals("the cart only moves sideways", startY, cart.getY(), 0.01f);
        assertEquals(-1, world.getCoinsWon());
        // Pushed against the right edge, the whole cart stays on the screen
        host.dragAt(cart.getCenterX(), cart.getCenterY(), world.getWorldWidth() - 5, cart.getCenterY());
        assertTrue("the cart on the screen: " + cart.getBoundsRect(),
                cart.getBoundsRect().x + cart.getBoundsRect().width <= world.getWorldWidth() + 1);

        // To the left: every coin is caught, the coins are paid and the game ends
        int before = GameContext.coinStore.getCoinCount();
        driveTo(cart, 200);
        assertFalse(leftCoin.isVisible());
        host.waitFor("the result", () -> world.getCoinsWon() >= 0);
        assertEquals(4, world.getCoinsWon());
        assertEquals(before + 4, GameContext.coinStore.getCoinCount());
        host.waitForEnd(game);
    }
}

/*
 * The space shooter of game/space, launched by type through the program's own launch with the
 * arguments of its lesson in the data: the world builds, and a play step does what the rules say.
 */
package com.obmebex.ai.english.game.space;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.space.shoot.ship.SpaceShootShipWorld;
import com.obmebex.ai.english.game.space.shoot.ship.entity.SpaceShootShipEnemyEntity;
import com.obmebex.ai.english.game.space.shoot.ship.entity.SpaceShootShipPlayerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.widget.ProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class SpaceGamesTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    // An enemy that has just come in at the top and has not been hit, or null (the game thread
    // adds and removes entities while this one reads them: a read that meets a change is read again)
    private static SpaceShootShipEnemyEntity newEnemy(SpaceShootShipWorld world) {
        for (int read = 0; ; read++) {
            try {
                for (Entity entity : world.getEntities()) {
                    if (entity instanceof SpaceShootShipEnemyEntity && !((SpaceShootShipEnemyEntity) entity).isHit()
                            && entity.getY() < 30) {
                        return (SpaceShootShipEnemyEntity) entity;
                    }
                }
                return null;
            } catch (RuntimeException e) {
                if (read == 20) {
                    throw e;
                }
            }
        }
    }

    @Test
    public void shipShootsTheEnemyItIsUnderAndEndsAfterTenHits() throws Exception {
        JadeGame<?, ?> game = host.launch("space.shoot.ship");
        SpaceShootShipWorld world = ProgramHost.world();
        SpaceShootShipPlayerEntity jet = world.player;
        ProgressBar progress = OtherGames.field(world, "progressBar");
        host.waitFor("the jet", jet::isEnabled);

        // the jet goes under each enemy that comes in and shoots it down, until ten are hit
        int hits = 0;
        for (int round = 0; round < 60 && !world.isFinishing; round++) {
            SpaceShootShipEnemyEntity enemy = null;
            for (int wait = 0; wait < 100 && enemy == null; wait++) {
                host.runFor(0.1f);
                enemy = newEnemy(world);
            }
            if (enemy == null || world.isFinishing) {
                continue;
            }
            float y = jet.getY();
            host.dragAt(jet.getCenterX(), jet.getCenterY(), jet.getCenterX() + enemy.getX() - jet.getX(), jet.getCenterY() - 100);
            assertEquals("the jet moves sideways only", y, jet.getY(), 0.5f);
            SpaceShootShipEnemyEntity target = enemy;
            host.waitFor("the enemy to be hit or gone", () -> target.isHit() || target.getParent() == null);
            assertTrue("a hit is counted", progress.getValue() >= hits);
            hits = progress.getValue();
        }
        // the tenth hit ends the game (a shot already flying may still hit one more)
        assertTrue("ten hits", progress.getValue() >= 10);
        host.waitForEnd(game);
    }
}

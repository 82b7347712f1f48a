/*
 * The space shooter of game/space, launched from its card in the test menu: a drag beside the jet
 * does not move it; a drag on the jet takes it sideways under an enemy, whose bolts shoot it down,
 * and after ten hits the game ends and the argument screen is back.
 */
package com.obmebex.ai.english.game.space;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.space.shoot.ship.SpaceShootShipWorld;
import com.obmebex.ai.english.game.space.shoot.ship.entity.SpaceShootShipEnemyEntity;
import com.obmebex.ai.english.game.space.shoot.ship.entity.SpaceShootShipPlayerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.widget.ProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class SpaceGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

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
        ProgressBar progress = ProgramHost.field(world, "progressBar");
        host.waitFor("the jet", jet::isEnabled);
        // The jet stands on the bottom edge and is drawn above it, on the screen
        Vector2 drawn = OtherGames.drawnCenter(jet);
        assertTrue("the jet is on the screen", drawn.y > 600 && drawn.y < 800);

        // a drag that starts beside the jet does not move it
        float x = jet.getX();
        host.dragAt(drawn.x - 250, drawn.y, drawn.x - 50, drawn.y - 100);
        assertEquals("a finger beside the jet moves nothing", x, jet.getX(), 0.5f);

        // the jet goes under each enemy that comes in, and its bolts shoot it down, until ten are hit
        for (int round = 0; round < 60 && !world.isFinishing; round++) {
            SpaceShootShipEnemyEntity enemy = null;
            for (int wait = 0; wait < 100 && enemy == null; wait++) {
                host.runFor(0.1f);
                enemy = newEnemy(world);
            }
            if (enemy == null || world.isFinishing) {
                continue;
            }
            int hits = progress.getValue();
            Vector2 from = OtherGames.drawnCenter(jet);
            float y = jet.getY();
            host.dragAt(from.x, from.y, from.x + OtherGames.drawnCenter(enemy).x - jet.getX(), from.y - 100);
            assertEquals("the jet moves sideways only", y, jet.getY(), 0.5f);
            // (polled in short steps: the next enemy comes in 2.5 s)
            for (int wait = 0; wait < 100 && !enemy.isHit() && enemy.getParent() != null; wait++) {
                host.runFor(0.1f);
            }
            // shot above the screen's middle (below it, an enemy may crash into the jet, which
            // counts nothing); the bar counts up over 0.4 s
            if (enemy.isHit() && enemy.getY() < 400) {
                host.waitFor("the hit is counted", () -> progress.getValue() > hits);
            }
        }
        assertEquals("the bar shows the hits", progress.getValue() + "/10", progress.getText());
        // the tenth hit ends the game (a shot already flying may still hit one more)
        assertTrue("ten hits", progress.getValue() >= 10);
        OtherGames.waitForArgumentScreen(host, game);
    }
}

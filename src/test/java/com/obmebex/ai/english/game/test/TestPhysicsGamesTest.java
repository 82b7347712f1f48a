/*
 * The physics test screen (test.physics.box), opened from its tile in GAME TEST and its card: the
 * circles of its physics file are shown where the screen puts them, a pushed circle moves with its
 * disc, and when it runs into the other one that one is pushed on too.
 */
package com.obmebex.ai.english.game.test;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.physics.group.PhysicsObjectGroup;
import com.obmebex.ai.english.framework.physics.object.PhysicsObject;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.physics.PhysicsBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class TestPhysicsGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void physicsBoxMovesTheCirclesAndTheirDiscs() throws Exception {
        host.openFromGameTest("test.physics.box");
        JadeWorld<?, ?> world = ProgramHost.world();
        PhysicsObjectGroup<PhysicsObject> group = ProgramHost.field(world, "bodyGroup");
        host.waitFor("the discs", () -> group.getObjects().size() == 2
                && group.getObjects().get(0).getView() != null && group.getObjects().get(1).getView() != null);
        PhysicsObject first = group.getObjects().get(0);
        PhysicsObject second = group.getObjects().get(1);
        PhysicsBody firstBody = ProgramHost.field(world, "firstBody");
        assertEquals(firstBody, first.getBody());
        assertEquals(700, first.getView().getCenterX(), 1f);
        assertEquals(200, second.getView().getCenterX(), 1f);

        // Pushed towards the other circle, on the game's thread
        GameManager.getInstance().post(() -> firstBody.getBody().setLinearVelocity(-300, 0));
        host.waitFor("the pushed disc to move", () -> first.getView().getCenterX() < 600);
        host.waitFor("the other disc to be pushed on", () -> second.getView().getCenterX() < 150);
    }
}

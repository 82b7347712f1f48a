/*
 * The tree planting scene, launched by type through the program's own launch with the arguments of
 * its lesson in the data: the spade digs, a seed of another fruit is not taken, the seed of the
 * tree asked for is; after the last dig the name of the tree said grows it and the game ends.
 */
package com.obmebex.ai.english.game.scene;

import android.Manifest;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.scene.planting.tree.ScenePlantingTreeWorld;
import com.obmebex.ai.english.game.scene.planting.tree.entity.SpineSeedEntity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class SceneGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void plantingTakesTheSeedOfTheTreeAskedFor() throws Exception {
        // The learner has let the app use the microphone (the tree's name is to be said)
        Shadows.shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        JadeGame<?, ?> game = host.launch("scene.planting.tree");
        ScenePlantingTreeWorld world = ProgramHost.world();
        String tree = world.getTargetName();
        assertEquals("apple", tree);

        host.waitFor("the spade to dig with", () -> world.spade != null && world.spade.isInteractEnabled() && world.spade.isVisible());
        com.badlogic.gdx.math.Rectangle home = new com.badlogic.gdx.math.Rectangle(world.spade.getBounds());
        host.tap(world.spade);
        host.runFor(1f);
        assertTrue("the spade tapped where it stands does not dig", world.spade.isEnabled() && "spade".equals(ProgramHost.field(world, "currentStep")));
        host.drag(world.spade, world.findEntity("lemon_tree"));
        host.waitFor("the seeds to choose from", () -> "seed".equals(ProgramHost.field(world, "currentStep"))
                && world.seedEntities.stream().allMatch(s -> s.isInteractEnabled() && s.isVisible()));

        SpineSeedEntity other = world.seedEntities.stream().filter(s -> !s.getName().equals(tree)).findFirst().get();
        SpineSeedEntity right = world.seedEntities.stream().filter(s -> s.getName().equals(tree)).findFirst().get();
        float x = other.getX();
        float y = other.getY();
        host.drag(other, world.findEntity("lemon_tree"));
        host.waitFor("the other seed back in its place", () -> Math.abs(other.getX() - x) < 2 && Math.abs(other.getY() - y) < 2);
        assertTrue("a seed of another fruit is not taken", world.seedEntities.contains(other));
        assertEquals("seed", ProgramHost.field(world, "currentStep"));

        host.drag(right, world.findEntity("lemon_tree"));
        host.waitFor("the last dig", () -> "spade".equals(ProgramHost.field(world, "currentStep")));
        assertFalse(world.seedEntities.contains(right));

        host.waitFor("the spade again", () -> world.spade.isInteractEnabled() && world.spade.isVisible());
        assertTrue("the spade comes back where it stood: " + home + ", now " + world.spade.getBounds(),
                Math.abs(world.spade.getBounds().x - home.x) < 1 && Math.abs(world.spade.getBounds().y - home.y) < 1);
        host.drag(world.spade, world.findEntity("lemon_tree"));
        // the tree's name is asked for; with no recognizer to hear it the tree grows all the same
        OtherGames.waitForArgumentScreen(host, game);
    }
}

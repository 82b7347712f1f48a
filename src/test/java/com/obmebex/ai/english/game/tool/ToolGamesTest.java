/*
 * The garage tool game, launched by type through the program's own launch with the arguments of
 * its lesson in the data: the six tools are taken off the panel one by one, each goes to its place
 * on the wall, and after the sixth the game finishes.
 */
package com.obmebex.ai.english.game.tool;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.entity.Entity;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ToolGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void collectGarageTakesEachToolToItsPlaceAndFinishes() throws Exception {
        JadeGame<?, ?> game = host.launch("tool.collect.garage2");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<Entity> tools = ProgramHost.field(world, "tools");
        host.waitFor("the tools to take touches", () -> !tools.isEmpty() && tools.get(0).isEnabled());

        Entity first = tools.get(0);
        host.dragAt(first.getCenterX(), first.getCenterY(), 600, 400);
        host.waitFor("the tool on the wall", () -> (Integer) ProgramHost.field(world, "placedCount") >= 1);
        assertEquals(1, (int) (Integer) ProgramHost.field(world, "placedCount"));
        assertFalse("a tool on the wall is not picked up again", first.isEnabled());
        Vector2 target = first.getUserData();
        assertEquals(target.x, first.getCenterX(), 1f);
        assertEquals(target.y, first.getCenterY(), 1f);

        for (int i = 1; i < tools.size(); i++) {
            Entity tool = tools.get(i);
            host.dragAt(tool.getCenterX(), tool.getCenterY(), 600, 400);
            host.runFor(1f);
        }
        host.waitFor("all tools on the wall", () -> (Integer) ProgramHost.field(world, "placedCount") >= 6);
        assertEquals(6, (int) (Integer) ProgramHost.field(world, "placedCount"));
        OtherGames.waitForArgumentScreen(host, game);
    }
}

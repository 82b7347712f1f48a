/*
 * The maze-and-puzzle game (object.collect.mazepuzzle), launched by its type through the
 * program's own launch.
 */
package com.obmebex.ai.english.game.object.collect;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.jade.JadeLaunchConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectCollectMazepuzzleTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    @Test
    public void probe() throws Exception {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("category", "animal");
        parameters.put("day", "6");
        host.launch(new JadeLaunchConfig(JadeLaunchConfig.DEFAULT_MODULE, "object.collect.mazepuzzle", new String[]{"horse"}, parameters, 1));
        for (int i = 0; i < 12; i++) {
            host.runFor(1f);
        }
        ProgramHost.printScreen("maze");
    }
}

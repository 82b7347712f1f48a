/*
 * The developer test screens of game/test, each launched by its type through the program's own
 * launch with the arguments of its game config: its world builds and its one job runs.
 */
package com.obmebex.ai.english.game.test;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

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
public class TestScreensTest {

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
    public void placeholderNamesTheTypeAndItsSkipButtonEndsIt() throws Exception {
        JadeGame<?, ?> game = host.launch("test.game.placeholder");
        assertEquals("ui.home", game.getWords()[0]);
        Entity skip = OtherGames.field(ProgramHost.world(), "skipButton");
        assertTrue(skip.isVisible());
        host.tap(skip);
        host.waitForEnd(game);
    }
}

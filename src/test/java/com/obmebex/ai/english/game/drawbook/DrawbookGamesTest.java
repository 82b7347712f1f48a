/*
 * The drawbook page games, each launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: its world builds, and one play step does what the
 * page's rules say.
 */
package com.obmebex.ai.english.game.drawbook;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.GameLaunch;
import com.obmebex.ai.english.game.drawbook.interaction.test.DrawbookInteractionTestGame;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class DrawbookGamesTest {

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
    public void interactionTestPageFinishesByItself() throws Exception {
        boolean[] finished = new boolean[1];
        // The drawbook scene around a page listens for the end of its interaction
        DrawbookInteractionTestGame.getInstance().setInteractionListener(() -> finished[0] = true);
        JadeGame<?, ?> game = GameLaunch.start(host, "drawbook.interaction.test", () -> { });
        assertEquals("drawbook.interaction.test", game.getAssetType());
        host.waitFor("the page to finish its interaction", () -> finished[0]);
        DrawbookInteractionTestGame.getInstance().setInteractionListener(null);
    }
}

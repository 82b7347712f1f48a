/*
 * The lesson's scene modules, each launched by its type through the program's own launch, with the
 * arguments the data gives it: its world builds and the module plays its part of the lesson.
 */
package com.obmebex.ai.english.game.lesson;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.GameLaunch;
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
public class LessonScenesTest {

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
    public void backgroundModuleLoopsItsSceneAndIsDoneAtOnce() throws Exception {
        boolean[] finished = new boolean[1];
        JadeGame<?, ?> game = GameLaunch.start(host, "lesson.scene.background", () -> finished[0] = true);
        assertEquals("lesson.scene.background", game.getAssetType());
        host.waitFor("the background module to be done", () -> finished[0]);
        assertTrue(finished[0]);
    }
}

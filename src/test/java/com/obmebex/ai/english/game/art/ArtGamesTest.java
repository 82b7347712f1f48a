/*
 * The culture lessons of game/art, launched by type through the program's own launch with the
 * arguments of their lesson in the data: the world builds, and a play step does what the rules say.
 */
package com.obmebex.ai.english.game.art;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.recolor.HeartChallenge;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ArtGamesTest {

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
    public void easterTakesNoTapBesideTheEggsOnTheBoard() throws Exception {
        host.launch("art.culture.easter");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the egg hunt", () -> world.getCurrentStage() instanceof HeartChallenge);
        GameStage hunt = world.getCurrentStage();
        SpineAnimationEntity board = (SpineAnimationEntity) ProgramHost.find("s2_question");
        SpineAnimationEntity rabbit = (SpineAnimationEntity) ProgramHost.find("s2_rabbit");

        // a tap on the board where no egg is: the rabbit says no, the board shakes, and the hunt
        // goes on
        host.tap(board);
        host.waitFor("the rabbit to say no", () -> "wrong".equals(rabbit.getCurrentAnimation().getName()));
        host.waitFor("the shake", board::isEnabled);
        assertSame(hunt, world.getCurrentStage());
    }
}

/*
 * The making games of game/diy, launched by type through the program's own launch with the
 * arguments of their lesson in the data: the world builds, and a play step does what the rules say.
 */
package com.obmebex.ai.english.game.diy;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.diy.food.cook.DiyFoodCookWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class DiyGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void cookPutsInThePiecesCutsAndEndsWithTheFood() throws Exception {
        JadeGame<?, ?> game = host.launch("diy.food.cook");
        DiyFoodCookWorld world = ProgramHost.world();

        // step 1: the lettuce goes in
        host.waitFor("the lettuce to be ready", () -> ProgramHost.find("step_img1").isVisible());
        GameStage first = world.getCurrentStage();
        host.tap("step_img1");
        host.waitFor("the cut step", () -> world.getCurrentStage() != first);

        // step 2: a tap beside the knife's place is no cut, one on it is
        GameStage cut = world.getCurrentStage();
        SpineAnimationEntity cook = (SpineAnimationEntity) ProgramHost.find("cook");
        host.waitFor("the knife to be ready", cook::isEnabled);
        host.tapAt(20, 20);
        host.runFor(0.5f);
        assertSame("a tap away from the knife cuts nothing", cut, world.getCurrentStage());
        Vector2 knife = cook.getSlotCenter("bb_step2");
        host.tapAt(knife.x, knife.y);
        host.waitFor("the last piece", () -> ProgramHost.find("step_img3").isVisible());
        assertNotSame(cut, world.getCurrentStage());

        host.tap("step_img3");
        OtherGames.waitForArgumentScreen(host, game);
    }
}

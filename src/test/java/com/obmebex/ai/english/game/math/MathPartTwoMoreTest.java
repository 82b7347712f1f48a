/*
 * More math games of part two (helper 9b's share), each launched by its type through the program's
 * own launch with the arguments its lesson in the data gives it: its world builds, and one play
 * step does what the game's rules say (a wrong answer is not taken, the right one is).
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.scene.board.SideLightMatchScene;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.ai.english.numbergame.CircleSequence;
import com.obmebex.ai.english.numbergame.NumberBoardLevel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.stage;
import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathPartTwoMoreTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void sideCountTakesTheRightSideLightThenCountsOnlyTheChosenSide() throws Exception {
        JadeGame<?, ?> game = host.launch("math.side.count");
        JadeWorld<?, ?> world = ProgramHost.world();
        assertEquals("math.side.count", game.getAssetType());
        host.waitForStage("LightOffsetLayer");
        com.badlogic.gdx.math.Rectangle transition = world.findEntity("scene_transition").getBounds();
        assertFalse("the scene transition, drawn at " + transition + ", has left the screen",
                transition.overlaps(new com.badlogic.gdx.math.Rectangle(0, 0, 1200, 800)));

        // The light of the side to count is the right answer; the other light is not taken
        SideLightMatchScene lights = (SideLightMatchScene) world.getCurrentStage();
        host.waitFor("the lights open", () -> lights.getLights().get(1).isEnabled());
        boolean leftSide = field(world, "isLeftSide");
        List<SpineAnimationEntity> both = lights.getLights();
        host.tap(both.get(leftSide ? 0 : 1));
        host.waitFor("the lights to take taps again", both.get(leftSide ? 1 : 0)::isEnabled);
        assertEquals("LightOffsetLayer", stage());
        host.tap(both.get(leftSide ? 1 : 0));

        // The items of the chosen side are counted; a tap on the other side's items adds no circle
        host.waitForStage("WrongPhase");
        CircleSequence<?> counting = (CircleSequence<?>) world.getCurrentStage();
        List<Entity> active = field(world, "activeItems");
        List<Entity> inactive = field(world, "inactiveItems");
        host.tap(inactive.get(0));
        assertEquals(0, counting.getCount());
        host.tap(active.get(0));
        host.waitFor("the item counted", () -> counting.getCount() >= 1);
        assertEquals(1, counting.getCount());

        // Once every item is counted, the number board asks how many: its answer is taken
        for (int i = 1; i < active.size(); i++) {
            host.tap(active.get(i));
        }
        host.waitForStage("SelectCountPhase");
        NumberBoardLevel<?> board = (NumberBoardLevel<?>) world.getCurrentStage();
        host.waitFor("the boards", () -> board.getAnswerBoard() != null && board.getAnswerBoard().isEnabled());
        host.tap(board.getAnswerBoard());

        // Then an item of the counted side dragged onto the tree's other side moves across
        host.waitForStage("MovePhase");
        int moving = active.size();
        Entity item = active.get(0);
        host.dragAt(item.getCenterX(), item.getCenterY(), leftSide ? 300 : 900, 400);
        host.waitFor("the item moved across", () -> active.size() == moving - 1 && inactive.contains(item));

        // The side is counted again: the board of what is left ends the game
        host.waitFor("the second count", () -> world.getCurrentStage() instanceof NumberBoardLevel && world.getCurrentStage() != board);
        NumberBoardLevel<?> again = (NumberBoardLevel<?>) world.getCurrentStage();
        host.waitFor("the boards", () -> again.getAnswerBoard() != null && again.getAnswerBoard().isEnabled());
        assertEquals(moving - 1, again.getAnswerBoard().getNumber());
        host.tap(again.getAnswerBoard());
        MathPlay.waitForArgumentScreen(host, game);
    }
}

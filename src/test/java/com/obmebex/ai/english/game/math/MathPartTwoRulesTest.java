/*
 * Rules that several math games of part two rest on: shuffling entities among their places (the
 * photo and card games), an entity resting on a drop target (the photo figures on their boards),
 * a condition of several conditions (the stages that wait for a voice and an animation), and a
 * sequence that goes past a looping step marked not to be waited for (the scenes' idle loops).
 */
package com.obmebex.ai.english.game.math;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.condition.AndCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.drag.DropTarget;

import engine.framework.base.action.Action;
import engine.framework.base.action.ActionManager;
import engine.framework.base.action.sequence.AnimationSequence;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MathPartTwoRulesTest {

    /**
     * Builds a bare placeholder of the given place and size; the tests below read only positions,
     * sizes and aligned points from it.
     */
    private static Entity box(float x, float y, float width, float height) {
        return new PlaceholderEntity(x, y, width, height);
    }

    @Test
    public void shuffledEntitiesTakeEachOthersPlacesStandingOnTheSameGround() {
        // The three boxes differ in width and height, so each one's bottom middle (125|300,
        // 340|320, 520|280) is a distinct place, and a figure moved onto another's place shows up
        // in the aligned points.
        EntityList<Entity> figures = new EntityList<>();
        figures.add(box(100, 300, 50, 100));
        figures.add(box(300, 320, 80, 60));
        figures.add(box(500, 280, 40, 120));
        // The places are kept as a set of Vector2s, which libGDX compares by their x and y. The
        // set comparison after the shuffle therefore passes only if every figure lands exactly on
        // an old bottom middle.
        Set<Vector2> places = new HashSet<>();
        for (Entity figure : figures) {
            places.add(figure.getAlignedVector(Entity.CENTER, Entity.BOTTOM));
        }
        List<Entity> before = new ArrayList<>(figures);

        figures.shuffle(Entity.CENTER, Entity.BOTTOM);

        Set<Vector2> after = new HashSet<>();
        for (Entity figure : figures) {
            after.add(figure.getAlignedVector(Entity.CENTER, Entity.BOTTOM));
        }
        assertEquals("every figure stands on one of the places", places, after);
        // The same three entities must still be in the list, with none lost or duplicated by the
        // shuffle.
        assertTrue(new HashSet<>(before).equals(new HashSet<>(figures)));
        // Comparing neighbours in turn checks that the list's order follows the places by centre x
        // once the shuffle has run.
        for (int i = 1; i < figures.size(); i++) {
            assertTrue("the list follows the places from left to right",
                    figures.get(i - 1).getCenterX() < figures.get(i).getCenterX());
        }
    }

    @Test
    public void anEntityRestsOnItsDropTargetAndMovesWithIt() {
        Entity board = box(200, 600, 300, 60);
        Entity figure = box(0, 0, 80, 120);
        // The figure's bottom middle is tied to the board's middle. For this board that is 200 +
        // 300/2 = 350 and 600 + 60/2 = 630.
        DropTarget target = new DropTarget(board).setOffset(Entity.CENTER, Entity.BOTTOM)
                .setTargetOffset(Entity.CENTER, Entity.CENTER);
        figure.setDropTarget(target);
        assertEquals(board.getAlignedVector(Entity.CENTER, Entity.CENTER),
                figure.getAlignedVector(Entity.CENTER, Entity.BOTTOM));

        // Moving the board to y 400 shifts its middle to 350|430. Only the update of the target
        // carries the figure along.
        board.setPosition(200, 400);
        target.update(figure, 0.1f);
        assertEquals("the figure rises with its board", board.getAlignedVector(Entity.CENTER, Entity.CENTER),
                figure.getAlignedVector(Entity.CENTER, Entity.BOTTOM));

        // The figure is moved 50 by hand while the board stands still. The next update leaves it
        // there, so its centre is at 400 against the board's 350.
        figure.setX(figure.getX() + 50);
        target.update(figure, 0.1f);
        assertEquals("between moves of the board the figure is free", 50,
                figure.getCenterX() - board.getCenterX(), 0.001f);
    }

    @Test
    public void aConditionOfConditionsHoldsWhenAllOfThemHold() {
        // One-element arrays let the lambdas read flags that the test changes after the condition
        // is built.
        boolean[] voice = {false};
        boolean[] animation = {false};
        AndCondition both = new AndCondition(() -> voice[0], () -> animation[0]);
        assertFalse(both.value());
        voice[0] = true;
        assertFalse("the animation is still playing", both.value());
        animation[0] = true;
        assertTrue(both.value());
        assertTrue("no condition holds at once", new AndCondition().value());
        assertEquals(Arrays.asList(true, true), Arrays.asList(voice[0], animation[0]));
    }

    /** An action that never ends by itself, as a looping animation. */
    private static class Loop extends Action {
        @Override
        public void execute() {
        }
    }

    @Test
    public void aSequenceGoesPastANonBlockingStepButWaitsForTheOthers() {
        // Each update of the runner advances its actions by 0.1 s, so the five updates cover half
        // a second.
        ActionManager runner = new ActionManager();
        List<String> done = new ArrayList<>();
        Loop idle = new Loop();
        AnimationSequence sequence = new AnimationSequence();
        // The nonBlocking mark lets the sequence move on to the next step while the loop, which
        // never ends, keeps running.
        sequence.add(idle.nonBlocking());
        sequence.then(() -> done.add("door_open"));
        sequence.start(runner);
        for (int i = 0; i < 5; i++) {
            runner.update(0.1f);
        }
        assertEquals(Arrays.asList("door_open"), done);
        assertTrue("the loop still plays", idle.isRunning());

        List<String> waited = new ArrayList<>();
        AnimationSequence blocking = new AnimationSequence();
        // This is the same kind of Loop without the mark. The sequence stays on it, so the step
        // after it never runs within the half second.
        blocking.add(new Loop());
        blocking.then(() -> waited.add("next"));
        blocking.start(runner);
        for (int i = 0; i < 5; i++) {
            runner.update(0.1f);
        }
        assertTrue("a step added without the mark is waited for", waited.isEmpty());
    }
}

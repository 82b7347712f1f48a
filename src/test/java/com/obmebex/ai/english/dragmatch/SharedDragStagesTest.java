/*
 * The drag rounds that the games build on (dragmatch), played in the running program with real
 * drags: a sort-into-boxes round gives back a wrong order and ends on the right one; a place-it
 * round sends a missed drop back to where the piece started and takes a drop on its place.
 */
package com.obmebex.ai.english.dragmatch;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.stage.widget.StageHighlight;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.drag.DropBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each test builds its pieces and drop boxes in whatever world the program is showing, plays one
 * stage there, and drives it with drags given in screen coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class SharedDragStagesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** A touchable 100 by 100 piece of the current world, tagged. */
    private static Entity piece(JadeWorld<?, ?> world, float x, float y, String tag) {
        // The piece's corner sits at x, y and its centre at x + 50, y + 50, so a piece at 100, 500
        // is dragged from 150, 550.
        Entity entity = new PlaceholderEntity(x, y, 100, 100);
        entity.setTag(tag);
        // A high z order draws the pieces above the world's other entities.
        entity.setZOrder(5000);
        world.addEntity(entity);
        return entity;
    }

    private void play(GameStage stage) throws InterruptedException {
        // The stage starts on the game thread through post. Waiting for isRunning keeps the drags
        // from arriving before the stage has started.
        GameManager.getInstance().post(() -> ProgramHost.world().playStages(new GameStage[]{stage}));
        host.waitFor("the stage to start", stage::isRunning);
    }

    /**
     * Allows one unit of tolerance on each axis, because positions are floats.
     */
    private static boolean isAt(Entity entity, float x, float y) {
        return Math.abs(entity.getX() - x) <= 1 && Math.abs(entity.getY() - y) <= 1;
    }

    private void assertAt(Entity entity, float x, float y) {
        assertEquals(x, entity.getX(), 1);
        assertEquals(y, entity.getY(), 1);
    }

    @Test
    public void sortRoundGivesBackAWrongOrderAndEndsOnTheRightOne() throws Exception {
        JadeWorld<?, ?> world = ProgramHost.world();
        Entity a = piece(world, 100, 500, "a");
        Entity b = piece(world, 300, 500, "b");
        DropBox first = new DropBox(new Rectangle(600, 150, 100, 100));
        DropBox second = new DropBox(new Rectangle(800, 150, 100, 100));
        // isComplete accepts only a in position 0 and b in position 1. The first pair of drags
        // below puts b in the first box and a in the second, which fails this check.
        DragDropWorld<Entity> round = new DragDropWorld<Entity>(world, new EntityList<>(a, b),
                Arrays.asList(first, second), Arrays.asList(new DropBox(a.getBounds()), new DropBox(b.getBounds()))) {
            @Override
            public boolean isComplete(EntityList<Entity> entities) {
                return "a".equals(entities.get(0).getTag()) && "b".equals(entities.get(1).getTag());
            }
        };
        play(round);

        // Drags from b's centre (350, 550) to the first box's centre (650, 200), then from a's
        // centre to the second box's centre (850, 200).
        host.dragAt(350, 550, 650, 200);
        host.dragAt(150, 550, 850, 200);
        // After the wrong order, both pieces are back at their starting corners and the round is
        // still running.
        host.waitFor("the wrong order to go back", () -> isAt(a, 100, 500) && isAt(b, 300, 500));
        assertAt(a, 100, 500);
        assertAt(b, 300, 500);
        assertTrue(round.isRunning());

        // a goes to the first box and b to the second, so the check passes. Each piece stays with
        // its corner on its box's corner.
        host.dragAt(150, 550, 650, 200);
        host.dragAt(350, 550, 850, 200);
        host.waitFor("the round to end", round::isFinished);
        assertAt(a, 600, 150);
        assertAt(b, 800, 150);
    }

    @Test
    public void placeRoundSendsAMissBackAndTakesTheDropOnItsPlace() throws Exception {
        JadeWorld<?, ?> world = ProgramHost.world();
        Entity piece = piece(world, 100, 400, "piece");
        // The point 750, 350 is where a 100-unit piece's centre falls when its corner is at 700,
        // 300, the corner of the 200 by 200 highlight.
        piece.setBehavior(StageWidget.class, new StageHighlight(new Rectangle(700, 300, 200, 200), new Vector2(750, 350)));
        DragReturnTask<Entity> round = new DragReturnTask<>(world, piece);
        play(round);

        // The drop point 400, 150 lies outside the highlight rectangle, so the piece goes back to
        // 100, 400 and stays enabled.
        host.dragAt(150, 450, 400, 150);
        host.waitFor("the miss to go back", () -> isAt(piece, 100, 400));
        assertAt(piece, 100, 400);
        assertTrue(piece.isEnabled());
        assertFalse(round.isFinished());

        // The drop point 800, 400 lies inside the rectangle spanning 700 to 900 and 300 to 500.
        host.dragAt(150, 450, 800, 400);
        host.waitFor("the round to end", round::isFinished);
        // (the piece's middle on the place)
        assertAt(piece, 700, 300);
    }
}

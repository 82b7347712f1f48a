/*
 * The colour order game of math part one (math.color.order), launched by its type through the
 * program's own launch with the arguments of its lesson: a tap beside the colour targets is not
 * taken, a tap on each target finds it and the game goes on to the sorting, where the pieces are
 * dragged into their order, and the game ends.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.drag.DragSortController;
import com.obmebex.ai.english.recolor.HeartChallenge;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import com.badlogic.gdx.math.Vector2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathColorOrderTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** How many targets the running find stage has taken (found or playing their hit). */
    private static int found(GameStage stage) {
        return ((List<?>) field(stage, "correct")).size() + ((List<?>) field(stage, "pending")).size();
    }

    @Test
    public void colorOrderFindsTheTargetsThenTakesThePiecesInTheirOrder() throws Exception {
        JadeGame<?, ?> game = host.launch("math.color.order");
        JadeWorld<?, ?> world = ProgramHost.world();
        SpineAnimationEntity scene = (SpineAnimationEntity) ProgramHost.find("scene_color");
        host.waitFor("the colour targets", () -> world.getCurrentStage() instanceof HeartChallenge && scene.isEnabled());
        GameStage find = world.getCurrentStage();

        // A tap beside the targets is not taken
        host.tapAt(60, 700);
        assertEquals(0, found(find));
        host.waitFor("the shake", scene::isEnabled);
        assertSame(find, world.getCurrentStage());

        // A tap on each target finds it, once
        for (int i = 1; i <= 3; i++) {
            Vector2 target = scene.getSlotCenter("bb" + i);
            host.tapAt(target.x, target.y);
            int count = i;
            host.waitFor("target " + i + " found", () -> found(find) >= count);
            assertEquals(i, found(find));
        }
        host.waitFor("the sorting", () -> world.getCurrentStage() instanceof DragSortController);
        GameStage sort = world.getCurrentStage();

        // The pieces, left to right, must read as the order the game asks for: each piece out of
        // place is dragged onto the place of the piece it should stand at
        List<Entity> pieces = new ArrayList<>(field(world, "dragEntities"));
        List<Object> order = field(world, "dragOrder");
        assertEquals(3, pieces.size());
        // Each piece is drawn on its site (create_drag_i stands on site i's middle)
        for (int i = 0; i < pieces.size(); i++) {
            Entity drawn = pieces.get(i);
            Entity site = ProgramHost.find("site" + (i + 1));
            host.waitFor("piece " + (i + 1) + " drawn on its site", () -> drawn.getBoundsRect().getCenter(new Vector2())
                    .dst(site.getCenterX(), site.getCenterY()) < 1f);
        }
        for (int move = 0; move < 6 && world.getCurrentStage() == sort; move++) {
            pieces.sort((a, b) -> Float.compare(a.getCenterX(), b.getCenterX()));
            int wrong = 0;
            while (wrong < pieces.size() && order.get(wrong).equals(pieces.get(wrong).getTag())) {
                wrong++;
            }
            if (wrong == pieces.size()) {
                break;
            }
            Entity place = pieces.get(wrong);
            Entity piece = null;
            for (Entity each : pieces) {
                if (order.get(wrong).equals(each.getTag())) {
                    piece = each;
                }
            }
            Entity held = piece;
            host.waitFor("the pieces at rest", () -> held.isEnabled() && place.isEnabled());
            // The held piece changes places with a piece whose area its centre enters: it is
            // let go over the middle of the area of the place it should take
            Vector2 to = place.getBoundsRect().getCenter(new Vector2());
            host.dragAt(piece.getCenterX(), piece.getCenterY(), to.x, piece.getCenterY());
            host.runFor(1f);
        }
        host.waitFor("the end of the sorting", () -> world.getCurrentStage() != sort);
        pieces.sort((a, b) -> Float.compare(a.getCenterX(), b.getCenterX()));
        for (int i = 0; i < pieces.size(); i++) {
            assertEquals(order.get(i), pieces.get(i).getTag());
        }
        assertFalse(world.getCurrentStage() instanceof HeartChallenge);
        MathPlay.waitForArgumentScreen(host, game);
    }
}

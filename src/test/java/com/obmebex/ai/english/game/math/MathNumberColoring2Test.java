/*
 * The math.number.coloring2 game launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: a tap on an area's number colours the area with the
 * pen picked last (a pen of another number leaves it wrongly coloured), and once every area has
 * its pen's colour the colouring, and the game, ends.
 */
package com.obmebex.ai.english.game.math;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.stage;
import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathNumberColoring2Test {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** Picks the pen, then taps the number of the area (its box on the board). */
    private void colour(SpineAnimationEntity pen, SpineAnimationEntity board, int area) throws InterruptedException {
        host.tap(pen);
        Vector2 number = board.getSlotCenter(String.valueOf(area + 1));
        host.tapAt(number.x, number.y);
    }

    @Test
    public void coloring2ColoursAnAreaWithThePenPickedAndEndsWhenAllAreRight() throws Exception {
        JadeGame<?, ?> game = host.launch("math.number.coloring2");
        JadeWorld<?, ?> world = ProgramHost.world();
        assertEquals("math.number.coloring2", game.getAssetType());
        host.waitFor("the colouring", () -> stage().equals("RoundController"));
        GameStage colouring = world.getCurrentStage();
        List<SpineAnimationEntity> pens = field(world, "pen");
        Color[] colors = field(world, "colors");
        List<Slot> areas = field(world, "areaSpines");
        List<Color> wanted = field(world, "areaColors");
        SpineAnimationEntity board = field(world, "boardEntity");
        host.waitFor("the pens shown", () -> pens.get(pens.size() - 1).isVisible());
        // The board lies in its frame (its middle on the frame's "object" bone), on the screen
        com.badlogic.gdx.math.Rectangle frame = ((SpineAnimationEntity) field(world, "frameEntity")).getBounds();
        com.badlogic.gdx.math.Rectangle drawn = board.getBounds();
        assertTrue("the board " + drawn + " in its frame " + frame, drawn.x >= frame.x && drawn.y >= frame.y
                && drawn.x + drawn.width <= frame.x + frame.width && drawn.y + drawn.height <= frame.y + frame.height);

        // The first area with the other pen: coloured, but not with its colour
        int own = colors[0].equals(wanted.get(0)) ? 0 : 1;
        colour(pens.get(1 - own), board, 0);
        host.waitFor("the first area coloured", () -> areas.get(0).getColor().equals(colors[1 - own]));
        assertEquals(colouring, world.getCurrentStage());

        // Each area with the pen of its number: its colour; when all are right the colouring ends
        for (int i = 0; i < areas.size(); i++) {
            int area = i;
            int pen = colors[0].equals(wanted.get(area)) ? 0 : 1;
            colour(pens.get(pen), board, area);
            host.waitFor("area " + (area + 1) + " coloured", () -> areas.get(area).getColor().equals(wanted.get(area)));
        }
        host.waitFor("the end of the colouring", () -> world.getCurrentStage() != colouring);
        MathPlay.waitForArgumentScreen(host, game);
    }
}

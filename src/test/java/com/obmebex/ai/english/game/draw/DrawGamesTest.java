/*
 * The drawing games of game/draw, launched by type through the program's own launch with the
 * arguments of their lesson in the data: the world builds, and a play step does what the rules say.
 */
package com.obmebex.ai.english.game.draw;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.draw.fill.sketchpad.entity.DrawFillSketchpadColorEntity;
import com.obmebex.ai.english.game.draw.fill.sketchpad.entity.DrawFillSketchpadTargetEntity;
import com.obmebex.ai.english.game.draw.fill.sketchpad.model.FillRegion;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class DrawGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static DrawFillSketchpadColorEntity swatchOf(DrawFillSketchpadColorEntity[] swatches, FillRegion region) {
        for (DrawFillSketchpadColorEntity swatch : swatches) {
            if (swatch.getColor().equals(region.getColor())) {
                return swatch;
            }
        }
        throw new AssertionError("no swatch of " + region.getColor());
    }

    // A tap a little inside the picture from the point of a part still hits the part
    private void tapNear(FillRegion region) throws InterruptedException {
        host.tapAt(region.getPoint().x + 20, region.getPoint().y + 20);
    }

    @Test
    public void sketchpadFillsAPartOnlyWithItsColourAndEndsWhenAllAreFilled() throws Exception {
        JadeGame<?, ?> game = host.launch("draw.fill.sketchpad");
        JadeWorld<?, ?> world = ProgramHost.world();
        DrawFillSketchpadColorEntity[] swatches = ProgramHost.field(world, "colorEntities");
        DrawFillSketchpadTargetEntity picture = ProgramHost.field(world, "target");
        host.waitFor("the swatches", swatches[0]::isVisible);

        FillRegion first = picture.getRegions().get(0);
        DrawFillSketchpadColorEntity wrong = swatches[0] == swatchOf(swatches, first) ? swatches[1] : swatches[0];
        host.tap(wrong);
        host.waitFor("the swatch selected", wrong::isSelected);
        tapNear(first);
        assertFalse("a part takes only its own colour", first.isFilled());

        for (FillRegion region : picture.getRegions()) {
            // each part is a place of its own, and a filled part shows its colour
            for (FillRegion other : picture.getRegions()) {
                assertTrue("parts apart: " + region.getPoint() + " and " + other.getPoint(), other == region
                        || other.getPoint().dst(region.getPoint()) > DrawFillSketchpadTargetEntity.HIT_RADIUS);
            }
            com.esotericsoftware.spine.Slot slot = picture.findSlot(region.getSlotName());
            host.tap(swatchOf(swatches, region));
            tapNear(region);
            host.waitFor("the part filled", region::isFilled);
            assertTrue("a filled part shows its colour", slot.getAttachment() != null && slot.getColor().equals(region.getColor()));
        }
        OtherGames.waitForArgumentScreen(host, game);
    }
}

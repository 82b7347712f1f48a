/*
 * The fairy dress-up shop (ui.fairy.shop), opened from its tile in GAME TEST and its card: a
 * category button fills the list with that part's items, an unlocked item dresses the fairy at
 * once, a locked one opens the confirm panel, whose confirm dresses her in it.
 */
package com.obmebex.ai.english.game.ui.fairy.shop;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class UiFairyShopTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static String worn(SpineAnimationEntity fairy, String part) {
        return fairy.getSkeleton().findSlot(part).getAttachment().getName();
    }

    @Test
    public void aCategoryFillsTheListAnUnlockedItemDressesTheFairyALockedOneAsksFirst() throws Exception {
        host.openFromGameTest("ui.fairy.shop");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<Entity> items = ProgramHost.field(world, "items");
        SpineAnimationEntity fairy = (SpineAnimationEntity) ProgramHost.find("fairy");
        Entity frame = ProgramHost.find("frame");
        // The first category (hair) is chosen: a tile per set of the parts table; the fairy wears set l0
        host.waitFor("the hair tiles", () -> items.size() == 3 && "hair".equals(ProgramHost.field(items.get(0), "part")));
        assertEquals("l0_wings", worn(fairy, "wings"));
        Entity board = ProgramHost.find("select_board");
        float boardX = board.getX();

        // The wings button (its icon at 940, 70) fills the list with the wings
        host.tapAt(940, 70);
        host.waitFor("the wings tiles", () -> items.size() == 3 && "wings".equals(ProgramHost.field(items.get(0), "part")));

        // l1 is unlocked: the fairy wears its wings at once
        host.tap(items.get(1));
        host.waitFor("the l1 wings", () -> "l1_wings".equals(worn(fairy, "wings")));

        // l2 is locked: the confirm panel comes down over the screen, the fairy unchanged
        host.tap(items.get(2));
        host.waitFor("the confirm panel", () -> Math.abs(frame.getY() - 190) < 1);
        assertEquals("l1_wings", worn(fairy, "wings"));
        List<String> started = new CopyOnWriteArrayList<>();
        fairy.addListener((AnimationStartListener) entity -> started.add(fairy.getCurrentAnimation().getName()));
        // Its confirm (600, 560) dresses her in the l2 wings and the panel goes
        host.tapAt(600, 560);
        host.waitFor("the l2 wings", () -> "l2_wings".equals(worn(fairy, "wings")));
        host.waitFor("the panel gone", () -> frame.getY() + frame.getHeight() <= 0);
        // The list slides away while she shows off her new look, then she loops idle_4 again and
        // the list comes back, taking taps: the hair button (660, 70) fills it with the hair
        host.waitFor("the show, idle_4 and the list back", () -> started.indexOf("show") >= 0
                && started.lastIndexOf("idle_4") > started.indexOf("show") && Math.abs(board.getX() - boardX) < 1);
        host.tapAt(660, 70);
        host.waitFor("the hair tiles again", () -> items.size() == 3 && "hair".equals(ProgramHost.field(items.get(0), "part")));
    }
}

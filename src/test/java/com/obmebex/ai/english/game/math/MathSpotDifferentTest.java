/*
 * The math.spot.different game launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: in a round a pick of an item like the others is not
 * taken, the pick of the different one is, and the next round comes. The items take touches on
 * their drawn pixels, which the headless renderer does not draw, so a pick is the click the
 * program's touch handling makes on the item (its click listeners at the item's centre).
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.component.Component;
import engine.framework.base.input.touch.ClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathSpotDifferentTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    /** A field of an object (or of its superclasses) by name. */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static String stage() {
        GameStage stage = ProgramHost.world().getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }

    /** The click the program's touch handling makes on the entity, on the game's thread. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void pick(Entity entity) throws InterruptedException {
        boolean[] done = new boolean[1];
        GameManager.getInstance().post(() -> {
            for (Component<?> component : entity.getComponents()) {
                if (component instanceof ClickListener && entity.isEnabled()) {
                    ((ClickListener) component).onClick(entity, entity.getCenterX(), entity.getCenterY());
                }
            }
            done[0] = true;
        });
        host.waitFor("the pick", () -> done[0]);
        host.runFor(0.3f);
    }

    @Test
    public void spotDifferentTakesOnlyTheDifferentItemThenGoesOnToTheNextRound() throws Exception {
        UserProfile2.getInstance().setGender("girl");
        JadeGame<?, ?> game = host.launch("math.spot.different");
        JadeWorld<?, ?> world = ProgramHost.world();
        assertEquals("math.spot.different", game.getAssetType());
        host.waitFor("the picking of the first round", () -> stage().equals("MatchHandler"));
        GameStage picking = world.getCurrentStage();
        Entity different = field(world, "targetEntity");
        List<Entity> same = field(world, "wrongEntities");
        host.waitFor("the items shown", () -> different.isVisible() && same.get(0).isVisible());

        // An item like the others: not taken, it can be picked again once its effect is over
        pick(same.get(0));
        host.waitFor("the item back", () -> same.get(0).isEnabled());
        assertSame(picking, world.getCurrentStage());

        // The different item: taken, the round ends and the next one begins
        pick(different);
        assertTrue("the different item is taken", !different.isEnabled());
        host.waitFor("the picking of the next round",
                () -> stage().equals("MatchHandler") && world.getCurrentStage() != picking);
    }
}

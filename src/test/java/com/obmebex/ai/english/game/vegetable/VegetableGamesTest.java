/*
 * The food pyramid, launched from its card in the test menu as a user does, with the food its
 * lesson in the data gives it: a food of another kind let go on a shadow goes back; each food of
 * the popup put on its own shadow stays there, popup after popup, until the pyramid is full, the
 * game ends and the argument screen is back.
 */
package com.obmebex.ai.english.game.vegetable;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.drag.ValueTask;
import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.game.vegetable.put.pyramid.VegetablePutPyramidWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class VegetableGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** A food of the popup the learner may drag now: one with a shadow on the pyramid, or a copy of another kind. */
    private static BaseDraggableSpineEntity food(VegetablePutPyramidWorld world, boolean withShadow) {
        for (Entity entity : world.getEntities()) {
            if (entity instanceof BaseDraggableSpineEntity && entity.isEnabled() && entity.isVisible()
                    && (entity.getTag() instanceof SpriteEntity) == withShadow) {
                return (BaseDraggableSpineEntity) entity;
            }
        }
        return null;
    }

    @Test
    public void pyramidTakesEachFoodOnTheShadowOfItsOwnKindOnlyUntilThePyramidIsFull() throws Exception {
        JadeGame<?, ?> game = host.launch("vegetable.put.pyramid");
        assertEquals("vegetable.put.pyramid", game.getAssetType());
        VegetablePutPyramidWorld world = ProgramHost.world();
        // A food of a later kind waits on the trolley until its round, drawn centred on the trolley's bone32
        com.obmebex.gdx.animation.SpineAnimationEntity trolley = (com.obmebex.gdx.animation.SpineAnimationEntity) ProgramHost.find("trolley");
        Vector2 bone32 = trolley.getBone("bone32").localToWorld(new Vector2()).add(trolley.getX(), trolley.getY());
        Entity[] waiting = new Entity[1];
        host.waitFor("a food waiting on the trolley", () -> {
            for (Entity entity : world.getEntities()) {
                if (entity instanceof BaseDraggableSpineEntity && !entity.isVisible() && entity.getTag() == null
                        && ((BaseDraggableSpineEntity) entity).getState() == 1) {
                    waiting[0] = entity;
                }
            }
            return waiting[0] != null;
        });
        assertEquals("the trolley's food is drawn centred on its bone", 0,
                com.obmebex.ai.english.game.math.MathPlay.shapeCentre(waiting[0]).dst(bone32), 1);
        host.waitFor("the popup of foods to choose from", () -> world.getCurrentTask() instanceof ValueTask
                && food(world, true) != null && food(world, false) != null);
        BaseDraggableSpineEntity food = food(world, true);
        SpriteEntity shadow = (SpriteEntity) food.getTag();
        Entity pyramid = ProgramHost.find("pyramid");
        // The popup's food is drawn centred on one of the popup's places, the pyramid's bones select1..4
        float offPlace = Float.MAX_VALUE;
        for (int i = 1; i <= 4; i++) {
            Vector2 select = ((com.obmebex.gdx.animation.SpineAnimationEntity) pyramid).getBone("select" + i).localToWorld(new Vector2()).add(pyramid.getX(), pyramid.getY());
            offPlace = Math.min(offPlace, com.obmebex.ai.english.game.math.MathPlay.shapeCentre(food).dst(select));
        }
        assertEquals("the popup's food is drawn centred on its place", 0, offPlace, 1);
        assertTrue("the shadow stands on the pyramid, its bone read with the pyramid's place",
                new com.badlogic.gdx.math.Rectangle(pyramid.getX(), pyramid.getY(), pyramid.getWidth(), pyramid.getHeight())
                        .contains(shadow.getCenterX(), shadow.getCenterY()));

        BaseDraggableSpineEntity other = food(world, false);
        Vector2 home = other.getPosition().cpy();
        host.dragAt(other.getCenterX(), other.getCenterY(), shadow.getCenterX(), shadow.getCenterY());
        host.waitFor("a food of another kind goes back", () -> home.equals(other.getPosition()));
        assertEquals("a food of another kind goes back", home, other.getPosition());
        assertTrue("its shadow still waits", shadow.isVisible());

        // Each food of the popup onto its shadow, popup after popup, until the game ends
        for (int placed = 0; ProgramHost.current() == game; placed++) {
            assertTrue("the pyramid fills up", placed < 40);
            host.waitFor("a food to put or the end", () -> ProgramHost.current() != game
                    || world.getCurrentTask() instanceof ValueTask && food(world, true) != null);
            if (ProgramHost.current() != game) {
                break;
            }
            BaseDraggableSpineEntity next = food(world, true);
            SpriteEntity place = (SpriteEntity) next.getTag();
            host.dragAt(next.getCenterX(), next.getCenterY(), place.getCenterX(), place.getCenterY());
            host.waitFor("the food on its place", () -> ProgramHost.current() != game || !place.isVisible());
            if (ProgramHost.current() == game) {
                assertFalse("a food put in place is not dragged again", next.isEnabled());
                assertEquals("the food goes to its shadow's place", new Vector2(place.getAnchorPosition()), next.getPosition());
                assertEquals("the food is drawn centred on its shadow's middle", 0,
                        com.obmebex.ai.english.game.math.MathPlay.shapeCentre(next).dst(place.getCenterX(), place.getCenterY()), 1);
            }
        }
        host.waitForEnd(game);
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }
}

/*
 * The math.pattern.wear game launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: a character in clothes dropped on the card of
 * another character or other clothes goes back to its place, dropped on its own card it stays.
 */
package com.obmebex.ai.english.game.math;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathPatternWearTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** The card of the names that is still open, or null. */
    private static Entity card(List<Entity> grooves, String actor, String clothing, boolean same) {
        for (Entity groove : grooves) {
            boolean matches = field(groove, "actorName").equals(actor) && field(groove, "clothingName").equals(clothing);
            if (matches == same && !(Boolean) field(groove, "isMatched")) {
                return groove;
            }
        }
        return null;
    }

    /**
     * Drags the character by its frame (what takes its touches) so that its shape (what the drop
     * is judged by) comes to lie on the card.
     */
    private void dragOnto(Entity actor, Entity card) throws InterruptedException {
        Entity frame = field(actor, "frame");
        Vector2 shape = ((Rectangle) actor.getShape()).getCenter(new Vector2());
        host.dragAt(frame.getCenterX(), frame.getCenterY(),
                frame.getCenterX() + card.getCenterX() - shape.x, frame.getCenterY() + card.getCenterY() - shape.y);
    }

    @Test
    public void wearTakesACharacterOnlyOnTheCardOfItsClothesInBothRounds() throws Exception {
        JadeGame<?, ?> game = host.launch("math.pattern.wear");
        JadeWorld<?, ?> world = ProgramHost.world();
        assertEquals("math.pattern.wear", game.getAssetType());
        List<Entity> before = null;
        for (int round = 0; round < 2; round++) {
            List<Entity> last = before;
            host.waitFor("the cards and the choices", () -> field(world, "grooves") != null && field(world, "actors") != null
                    && field(world, "actors") != last
                    && ((List<Entity>) field(world, "actors")).stream().allMatch(a -> a.isEnabled() && field(a, "originalCenterPosition") != null));
            List<Entity> actors = field(world, "actors");
            List<Entity> grooves = field(world, "grooves");
            before = actors;
            // the board, put at the screen's middle, is drawn about it, on the screen
            com.badlogic.gdx.math.Rectangle board = ((Entity) field(world, "board")).getBounds();
            assertTrue("the board lies on the screen, drawn at " + board, board.x >= 0 && board.y >= 0
                    && board.x + board.width <= 1200 && board.y + board.height <= 800);
            // each card lies on the board, and the wall has slid off it
            Rectangle wall = ((Entity) field(world, "wallEntity")).getBounds();
            for (Entity groove : grooves) {
                assertTrue("card at " + groove.getBounds() + " on the board, the wall at " + wall,
                        board.contains(groove.getCenterX(), groove.getCenterY()) && !wall.contains(groove.getCenterX(), groove.getCenterY()));
            }
            // the character given on the card filled from the start is drawn on that card
            Entity filled = grooves.stream().filter(g -> (Boolean) field(g, "isMatched")).findFirst().get();
            Rectangle drawn = field(field(field(world, "board"), "hintActor"), "worldBounds");
            assertTrue("the given character drawn at " + drawn + ", its card at " + filled.getBounds(),
                    drawn.getCenter(new Vector2()).dst(filled.getCenterX(), filled.getCenterY()) < 5);
            // each column character is drawn (centred on its place) over its column's cards, on the screen
            for (Entity column : (Entity[]) field(field(world, "board"), "actors")) {
                Entity top = grooves.stream().filter(g -> field(g, "actorName").equals(field(column, "actorName")))
                        .min((a, b) -> Float.compare(a.getY(), b.getY())).get();
                assertTrue("column character at " + column.getPosition() + ", its top card at " + top.getBounds(),
                        Math.abs(column.getX() - top.getCenterX()) < 5 && column.getY() > 0 && column.getY() < top.getY());
            }
            for (Entity actor : actors) {
                String name = field(actor, "actorName");
                String clothes = field(actor, "clothingName");
                Entity right = card(grooves, name, clothes, true);
                assertNotNull(right);
                if (round == 0 && actor == actors.get(0)) {
                    // Another card: the character goes back to its place and may be dragged again
                    Entity wrong = card(grooves, name, clothes, false);
                    Vector2 home = ((Vector2) field(actor, "originalCenterPosition")).cpy();
                    dragOnto(actor, wrong);
                    host.waitFor("the character back", () -> actor.isEnabled() && actor.getPosition().dst(home) < 2);
                    assertFalse((Boolean) field(actor, "isMatched"));
                }
                // Its own card: taken
                dragOnto(actor, right);
                host.waitFor("the character on its card", () -> (Boolean) field(actor, "isMatched") && (Boolean) field(right, "isMatched"));
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }
}

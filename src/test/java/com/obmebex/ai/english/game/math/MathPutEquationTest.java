/*
 * The equation games of math part one (math.put.equation, equation2, equation3), launched by their
 * type through the program's own launch with the arguments of their lesson: the number cards
 * dragged into the grooves as a false sum are not taken (the cards in a wrong groove go back), and
 * as the true sum they are, and the game goes on (equation2 and equation3 to their ends).
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.dragmatch.DragDropWorld;
import com.obmebex.ai.english.game.math.put.MathPutEquationBaseWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.touch.drag.DropBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathPutEquationTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** The card of the round that shows the number. */
    private static Entity card(List<MathPutEquationBaseWorld<?, ?>.Card> cards, int number) {
        for (MathPutEquationBaseWorld<?, ?>.Card card : cards) {
            if (card.number == number) {
                return card;
            }
        }
        throw new AssertionError("no card " + number);
    }

    /** Drags the card into the groove box and waits until it has settled there. */
    private void put(Entity card, DropBox groove) throws InterruptedException {
        host.waitFor("the card at rest", card::isEnabled);
        host.dragAt(card.getCenterX(), card.getCenterY(),
                groove.getX() + groove.getWidth() / 2, groove.getY() + groove.getHeight() / 2);
        host.waitFor("the card in its groove", () -> groove.getContent() == card && card.isEnabled());
    }

    /** Drags the card into the groove box (the last card of a sum, judged at once). */
    private void drop(Entity card, DropBox groove) throws InterruptedException {
        host.waitFor("the card at rest", card::isEnabled);
        host.dragAt(card.getCenterX(), card.getCenterY(),
                groove.getX() + groove.getWidth() / 2, groove.getY() + groove.getHeight() / 2);
    }

    /**
     * Launches the game, drags its first sum, 4-1=3, as the false 1-4=3 (not taken: the cards in a
     * wrong groove go back, 3 stays) and then as the true one; hands back the drag stage.
     */
    private GameStage playFirstSum(String type) throws Exception {
        host.launch(type);
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the cards to drag", () -> world.getCurrentStage() instanceof DragDropWorld);
        GameStage drag = world.getCurrentStage();
        List<MathPutEquationBaseWorld<?, ?>.Card> cards = field(world, "cards");
        List<DropBox> grooves = field(world, "grooveBoxes");
        List<String> equations = field(world, "equations");
        int[] numbers = field(world, "numbers");
        assertEquals(4, numbers[0]);
        assertEquals(1, numbers[1]);
        assertEquals(3, numbers[2]);
        Entity four = card(cards, 4);
        Entity one = card(cards, 1);
        Entity three = card(cards, 3);

        float[] lay = {one.getX(), one.getY(), four.getX(), four.getY()};
        put(one, grooves.get(0));
        put(four, grooves.get(1));
        put(three, grooves.get(2));
        host.waitFor("the wrong cards back", () -> grooves.get(0).getContent() == null
                && grooves.get(1).getContent() == null && one.isEnabled() && four.isEnabled()
                && one.getProperty("DROPBOX") != null && !grooves.contains(one.getProperty("DROPBOX"))
                && !grooves.contains(four.getProperty("DROPBOX")));
        float[] back = {one.getX(), one.getY(), four.getX(), four.getY()};
        assertArrayEquals("the refused cards back where they lay", lay, back, 1);
        assertSame(drag, world.getCurrentStage());
        assertSame(three, grooves.get(2).getContent());
        assertEquals(2, equations.size());

        put(four, grooves.get(0));
        host.dragAt(one.getCenterX(), one.getCenterY(), grooves.get(1).getX() + grooves.get(1).getWidth() / 2,
                grooves.get(1).getY() + grooves.get(1).getHeight() / 2);
        return drag;
    }

    /** Puts the true sum of each round after the drag stage given, until the game ends; the sums put. */
    private int playOnToTheEnd(GameStage first) throws Exception {
        JadeWorld<?, ?> world = ProgramHost.world();
        JadeGame<?, ?> game = ProgramHost.current();
        GameStage[] drag = {first};
        int sums = 0;
        while (true) {
            host.waitFor("the cards of the next sum or the end", () -> ProgramHost.current() != game
                    || world.getCurrentStage() instanceof DragDropWorld && world.getCurrentStage() != drag[0]);
            if (ProgramHost.current() != game) {
                return sums;
            }
            sums++;
            drag[0] = world.getCurrentStage();
            List<MathPutEquationBaseWorld<?, ?>.Card> cards = new ArrayList<>(field(world, "cards"));
            List<DropBox> grooves = field(world, "grooveBoxes");
            int[] numbers = field(world, "numbers");
            put(card(cards, numbers[2]), grooves.get(2));
            put(card(cards, numbers[0]), grooves.get(0));
            drop(card(cards, numbers[1]), grooves.get(1));
        }
    }

    @Test
    public void equationTakesTheTrueSumAndNotAFalseOne() throws Exception {
        playFirstSum("math.put.equation");
        List<String> equations = field(ProgramHost.world(), "equations");
        host.waitFor("the next equation", () -> equations.size() == 1);
    }

    @Test
    public void equation2TakesTheTrueSumAndNotAFalseOne() throws Exception {
        GameStage drag = playFirstSum("math.put.equation2");
        JadeWorld<?, ?> world = ProgramHost.world();
        // the sum is read out, the signs no longer in their plain look
        SpriteEntity equal = (SpriteEntity) ProgramHost.find("equal");
        host.waitFor("the reading of the sum", () -> world.getCurrentStage() != drag
                && world.getCurrentStage() != null);
        assertNotSame(equal.getProperty("original"), equal.getRegion());
        assertEquals("the sums after the first before the end", 2, playOnToTheEnd(drag));
    }

    @Test
    public void equation3TakesTheCardsOfTheSumAndNotOthers() throws Exception {
        GameStage drag = playFirstSum("math.put.equation3");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<Entity> labels = new ArrayList<>(field(world, "sumLabels"));
        List<String> equations = field(world, "equations");
        host.waitFor("the next equation", () -> equations.size() == 1);
        host.waitFor("the cards of the next sum", () -> world.getCurrentStage() instanceof DragDropWorld
                && world.getCurrentStage() != drag);
        for (Entity label : labels) {
            assertTrue("the first sum's number slid out above the screen (at " + label.getY() + ")",
                    label.getY() + label.getHeight() < 0);
        }
        playOnToTheEnd(drag);
    }

    /**
     * math.put.equation from its GAME TEST card, its three sums put (the first one once falsely,
     * not taken): each round the grooves show and the last round's cards have slid out above the
     * screen; the last sum's cards come back down from their jumps where they were put, and slide
     * out at the end; then the game ends (the argument sets back).
     */
    @Test
    public void equationPlaysFromItsCardThroughItsSums() throws Exception {
        host.openFromGameTest("math.put.equation");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<Entity> out = new ArrayList<>();
        GameStage[] drag = {null};
        float y = 0;
        for (int round = 0; round < 3; round++) {
            host.waitFor("the cards to drag", () -> world.getCurrentStage() instanceof DragDropWorld
                    && world.getCurrentStage() != drag[0]);
            drag[0] = world.getCurrentStage();
            List<MathPutEquationBaseWorld<?, ?>.Card> cards = new ArrayList<>(field(world, "cards"));
            List<Entity> shown = field(world, "grooves");
            host.waitFor("the grooves shown", () -> shown.stream().allMatch(g -> g.isVisible() && g.getAlpha() == 1));
            for (Entity e : out) {
                assertTrue("the last sum slid out", e.getY() + e.getHeight() < 0);
            }
            for (String name : new String[]{"operatorSign", "equalSign"}) {
                Entity sign = field(world, name);
                host.waitFor(name + " shown on the screen in round " + (round + 1) + " (at " + sign.getX() + ", "
                        + sign.getY() + ")", () -> sign.isVisible() && sign.getAlpha() > 0 && sign.getX() >= 0
                        && sign.getY() >= 0 && sign.getX() + sign.getWidth() <= world.getWorldWidth()
                        && sign.getY() + sign.getHeight() <= world.getWorldHeight());
            }
            Entity operator = field(world, "operatorSign");
            for (String sign : new String[]{"add", "sub"}) {
                Entity other = world.findEntity(sign);
                assertTrue("the last round's " + sign + " does not show over this round's sign in round " + (round + 1),
                        other == operator || !other.isVisible() || other.getY() + other.getHeight() < 0);
            }
            List<DropBox> grooves = field(world, "grooveBoxes");
            int[] numbers = field(world, "numbers");
            Entity first = card(cards, numbers[0]);
            Entity second = card(cards, numbers[1]);
            put(card(cards, numbers[2]), grooves.get(2));
            y = card(cards, numbers[2]).getY();
            if (round == 0) {
                put(second, grooves.get(0));
                drop(first, grooves.get(1));
                host.waitFor("the wrong cards back", () -> grooves.get(0).getContent() == null
                        && grooves.get(1).getContent() == null && first.isEnabled() && second.isEnabled());
            }
            put(first, grooves.get(0));
            drop(second, grooves.get(1));
            out = new ArrayList<>(cards);
            float[] atExit = new float[3];
            host.waitFor("the slide-out", () -> world.getCurrentStage() instanceof MathPutEquationBaseWorld.StageSequence.ExitStep
                    && (atExit[0] = first.getY()) + (atExit[1] = second.getY()) + (atExit[2] = cards.get(2).getY()) != 0);
            for (float at : atExit) {
                assertEquals("a card of the sum after its jump, in round " + (round + 1), y, at, 2);
            }
        }
        List<Entity> last = out;
        host.waitFor("the last sum slid out above the screen", () -> last.stream().allMatch(e -> e.getY() + e.getHeight() < 0));
        host.waitForEnd(world.getGame());
    }
}

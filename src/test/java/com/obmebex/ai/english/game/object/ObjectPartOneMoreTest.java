/*
 * The rest of the object games of part one, each launched by its type through the program's own
 * launch with the arguments its lesson in the data gives it: its world builds, and one play step
 * does what the game's rules say (the right answer is taken and the game goes on; a wrong one is
 * not taken).
 */
package com.obmebex.ai.english.game.object;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.find.box.ObjectFindBoxWorld;
import com.obmebex.ai.english.game.object.find.box.entity.ObjectFindBoxEntity;
import com.obmebex.ai.english.game.object.guess.archeology.ObjectGuessArcheologyWorld;
import com.obmebex.ai.english.game.object.guess.archeology.entity.interact.PuzzleDragEntity;
import com.obmebex.ai.english.game.object.guess.printer.ObjectGuessPrinterWorld;
import com.obmebex.ai.english.game.object.guess.printer.entity.ObjectGuessPrinterEntity;
import com.obmebex.ai.english.game.object.guess.reel.ObjectGuessReelWorld;
import com.obmebex.ai.english.game.object.guess.reel.entity.ToyEntity;
import com.obmebex.ai.english.game.object.select.packing.ObjectSelectPackingWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static com.obmebex.ai.english.android.ProgramHost.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectPartOneMoreTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    /** A box of the round in the middle of the street, the asked one or another, or null. */
    private static ObjectFindBoxEntity boxInView(ObjectFindBoxWorld world, boolean asked) {
        for (ObjectFindBoxEntity box : world.boxes) {
            if (box.isAnswer() == asked && !world.foundEntities.contains(box) && box.getX() > 150 && box.getX() < 900) {
                return box;
            }
        }
        return null;
    }

    /**
     * The box (the asked one or another) that the carriers bring into the middle of the street
     * next, as soon as it is there: the carriers walk on, so it is taken at once (no settling wait).
     */
    private ObjectFindBoxEntity nextBoxInView(ObjectFindBoxWorld world, boolean asked) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        ObjectFindBoxEntity box = boxInView(world, asked);
        while (box == null || box.getX() > 800) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no " + (asked ? "asked box" : "other box") + " came by");
            }
            host.runFor(0.05f);
            box = boxInView(world, asked);
        }
        return box;
    }

    @Test
    public void boxTakesTheBoxOfTheWordIntoTheVanAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.find.box");
        ObjectFindBoxWorld world = ProgramHost.world();
        assertEquals(game.getWords()[0], world.targetWord);
        ObjectFindBoxEntity other = nextBoxInView(world, false);
        host.tap(other);
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("another box is not taken", 0, world.roundIndex);
        assertTrue(world.foundEntities.isEmpty());

        // The boxes walk on while a tap is sent: one that lands behind the box is tried again
        ObjectFindBoxEntity asked = null;
        for (int i = 0; i < 5 && world.foundEntities.isEmpty(); i++) {
            ObjectFindBoxEntity box = asked = nextBoxInView(world, true);
            host.tap(box);
            host.waitFor("the box taken or gone by", () -> world.foundEntities.contains(box) || box.getX() < 150);
        }
        host.waitFor("the next round", () -> world.roundIndex == 1);
        assertTrue(world.foundEntities.contains(asked));
        assertFalse(asked.isCanClick());
        assertEquals(game.getWords()[1], world.targetWord);

        // The asked box of each next round, tapped: the fifth in the van ends the game
        for (int round = 1; round < 5; round++) {
            int next = round + 1;
            for (int i = 0; i < 5 && world.foundEntities.size() < next; i++) {
                ObjectFindBoxEntity box = nextBoxInView(world, true);
                host.tap(box);
                host.waitFor("the box taken or gone by", () -> world.foundEntities.contains(box) || box.getX() < 150);
            }
            host.waitFor("round " + next, () -> world.roundIndex == next);
        }
        host.waitForEnd(game);
    }

    @Test
    public void printerTakesTheCardOfThePrintedObjectAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.guess.printer");
        ObjectGuessPrinterWorld world = ProgramHost.world();
        host.waitFor("the cards", () -> world.options.size() == 3 && world.isTouchEnabled());
        assertEquals(game.getWords()[0], world.targetName);
        ObjectGuessPrinterEntity right = null;
        ObjectGuessPrinterEntity wrong = null;
        for (ObjectGuessPrinterEntity card : world.options) {
            if (card.getName().equals(world.targetName)) {
                right = card;
            } else {
                wrong = card;
            }
        }
        host.tap(wrong);
        host.waitFor("the wrong sound played", () -> played(world, "sound_incorrect"));
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("a wrong card is not taken", 0, world.roundIndex);

        host.tap(right);
        host.waitFor("the second round", () -> world.roundIndex == 1);
        assertEquals(game.getWords()[1], world.targetName);
        assertTrue("the right sound played", played(world, "sound_correct"));

        // The card of each next printed object, tapped: the game ends
        for (int round = 1; round < Math.min(ObjectGuessPrinterWorld.ROUND_LIMIT, game.getWords().length); round++) {
            int index = round;
            host.waitFor("the cards of round " + (round + 1), () -> world.roundIndex == index
                    && world.options.size() == 3 && world.isTouchEnabled());
            for (ObjectGuessPrinterEntity card : world.options) {
                if (card.getName().equals(world.targetName)) {
                    host.tap(card);
                    break;
                }
            }
            host.runFor(1f);
        }
        host.waitForEnd(game);
    }

    // Whether a sound effect of the name was started (a clip the asset lacks plays as silence)
    private static boolean played(com.obmebex.gdx.jade.JadeWorld<?, ?> world, String sound) {
        return world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().endsWith("/" + sound + ".mp3")
                && (clip.isPlaying() || clip.isCompleted()));
    }

    @Test
    public void archeologyDigsAPieceOutAndTakesItOnItsPlaceOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("object.guess.archeology");
        ObjectGuessArcheologyWorld world = ProgramHost.world();
        host.waitFor("the buried pieces", () -> world.pieces.size() == 3 && world.isTouchEnabled());
        PuzzleDragEntity piece = world.pieces.get(0);
        assertFalse("a buried piece is not taken", piece.isInteractEnabled());
        for (PuzzleDragEntity buried : world.pieces) {
            assertTrue("a piece lies under its earth tile", world.earth.stream().anyMatch(tile -> Math.abs(tile.getCenterX() - buried.getCenterX()) <= 1f
                    && Math.abs(tile.getCenterY() - buried.getCenterY()) <= 1f));
        }
        digOut(piece);

        float homeX = piece.getX();
        host.dragAt(piece.getCenterX(), piece.getCenterY(), piece.getCenterX() + 30, piece.getCenterY() - 200);
        host.waitFor("a piece let go elsewhere goes back", () -> Math.abs(piece.getX() - homeX) <= 1f);
        assertEquals("a piece let go elsewhere goes back", homeX, piece.getX(), 1f);
        assertFalse(piece.displayEntity.isVisible());
        // Let go on the place above its own (its middle 160 px above): it goes back
        PuzzleDragEntity lower = world.pieces.get(1);
        digOut(lower);
        float lowerX = lower.getX();
        host.drag(lower, piece.displayEntity);
        host.waitFor("a piece let go on another place goes back", () -> Math.abs(lower.getX() - lowerX) <= 1f && lower.getScaleX() == 1f);
        assertFalse("a piece let go on another place is not taken", lower.displayEntity.isVisible());

        host.drag(piece, piece.displayEntity);
        host.waitFor("the piece in its place", () -> piece.displayEntity.isVisible());
        assertFalse(piece.isInteractEnabled());
        assertEquals(0, world.roundIndex);

        // The other pieces of each object, dug out and each on its place: the game ends
        for (int round = 0; round < Math.min(ObjectGuessArcheologyWorld.ROUND_LIMIT, game.getWords().length); round++) {
            int index = round;
            host.waitFor("the pieces of round " + (round + 1), () -> world.roundIndex == index
                    && world.pieces.size() == 3 && world.isTouchEnabled());
            for (PuzzleDragEntity next : new ArrayList<>(world.pieces)) {
                if (!next.displayEntity.isVisible()) {
                    digOut(next);
                    host.drag(next, next.displayEntity);
                    host.waitFor("the piece in its place", () -> next.displayEntity.isVisible());
                }
            }
            if (round == 0) {
                host.waitFor("the right sound once the object is whole", () -> played(world, "sound_correct"));
            }
        }
        host.waitForEnd(game);
    }

    /** Strokes over a buried piece until the earth that covers it is gone. */
    private void digOut(PuzzleDragEntity piece) throws InterruptedException {
        // Dug again while earth still covers it (a slow machine hands on fewer drag steps). Each
        // stroke starts on the piece's middle: a piece dug out beside it (100 px off, 140 wide)
        // would take a touch that starts further left, and be dragged instead of the ground dug.
        for (int i = 0; i < 10 && !piece.isInteractEnabled(); i++) {
            host.dragAt(piece.getCenterX(), piece.getCenterY(), piece.getCenterX() + 40, piece.getCenterY());
            host.runFor(1f);
        }
        host.waitFor("the piece dug out", piece::isInteractEnabled);
    }

    @Test
    public void packingTakesTheItemOfTheWordIntoTheBoxAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.select.packing");
        ObjectSelectPackingWorld world = ProgramHost.world();
        assertEquals(game.getWords()[0], world.targetName);
        host.waitFor("the items", () -> world.isTouchEnabled() && world.items[5].getScaleX() == 1f);
        ObjectSelectPackingWorld.ItemEntity other = null;
        for (ObjectSelectPackingWorld.ItemEntity item : world.items) {
            if (!item.getItemName().equals(world.targetName)) {
                other = item;
            }
        }
        float homeX = other.getX();
        host.dragAt(other.getCenterX(), other.getCenterY(), 600, 460);
        ObjectSelectPackingWorld.ItemEntity dropped = other;
        host.waitFor("another item goes back", () -> Math.abs(dropped.getX() - homeX) <= 1f);
        assertEquals("another item goes back", homeX, other.getX(), 1f);
        assertTrue("and may be dragged again", other.isEnabled());
        assertEquals("IntroStep", stage());

        ObjectSelectPackingWorld.ItemEntity answer = world.answerItem;
        host.dragAt(answer.getCenterX(), answer.getCenterY(), 600, 460);
        host.waitFor("the papers", () -> stage().equals("PaperStage"));
        assertFalse("the item is in the box", answer.isVisible());

        // A paper wraps the box and a ribbon ties it: the game ends
        List<SpriteEntity> papers = field(world, "papers");
        host.waitFor("the papers to drag", () -> papers.get(0).isEnabled() && world.isTouchEnabled());
        host.dragAt(papers.get(0).getCenterX(), papers.get(0).getCenterY(), 600, 460);
        host.waitForStage("RibbonStage");
        List<SpriteEntity> ribbons = field(world, "ribbons");
        host.waitFor("the ribbons to drag", () -> ribbons != null && ribbons.get(0).isEnabled() && world.isTouchEnabled());
        host.dragAt(ribbons.get(0).getCenterX(), ribbons.get(0).getCenterY(), 600, 460);
        host.waitForEnd(game);
    }

    /** The toys of the round that show. */
    private static List<ToyEntity> toysInView(ObjectGuessReelWorld world) {
        List<ToyEntity> toys = new ArrayList<>();
        for (Entity e : world.getContent().getChildren()) {
            if (e instanceof ToyEntity && e.isVisible() && !((ToyEntity) e).isMatched) {
                toys.add((ToyEntity) e);
            }
        }
        return toys;
    }

    @Test
    public void reelTakesAToyIntoTheBagOfItsWordAndNotAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.guess.reel");
        ObjectGuessReelWorld world = ProgramHost.world();
        host.waitFor("the toys", () -> toysInView(world).size() == 2 * game.getWords().length && world.isTouchEnabled());
        ToyEntity toy = toysInView(world).get(0);
        SpineAnimationEntity ownBag = world.loadSharedVoice(toy.getName()).get(1);
        SpineAnimationEntity otherBag = null;
        for (String word : game.getWords()) {
            if (!word.equals(toy.getName())) {
                otherBag = world.loadSharedVoice(word).get(1);
            }
        }
        assertNotNull(otherBag);
        float homeX = toy.getX();
        host.drag(toy, otherBag);
        host.waitFor("the toy back", () -> Math.abs(toy.getX() - homeX) <= 1f);
        assertFalse("a toy let go on another bag is not taken", toy.isMatched);
        assertEquals("it goes back", homeX, toy.getX(), 1f);
        assertTrue("the wrong sound played", played(world, "sound_incorrect"));

        host.drag(toy, ownBag);
        host.waitFor("a toy let go on its bag taken", () -> toy.isMatched);
        host.waitFor("the toy in its bag", () -> !toy.isVisible());
        assertFalse(world.isAllMatched());

        // Every toy of the rounds, each into the bag of its word: the game ends
        for (int i = 0; i < 30 && ProgramHost.current() == game; i++) {
            host.waitFor("a toy or the end", () -> ProgramHost.current() != game
                    || !toysInView(world).isEmpty() && world.isTouchEnabled());
            for (ToyEntity next : toysInView(world)) {
                host.drag(next, world.loadSharedVoice(next.getName()).get(1));
                host.waitFor("a toy let go on its bag taken", () -> next.isMatched);
            }
        }
        host.waitForEnd(game);
    }
}

/*
 * The object games of part two (buy, connect, cut, draw, listen, match), each launched from its card
 * in the test menu with the arguments its lesson in the data gives it and played by touches and
 * drags at the screen points of what it shows: a wrong input is refused as its rules say, the
 * right one is taken and the game goes on; the checkout, the fruit cutting, the drawing games, the
 * lighting, the order of words and the blocks are played to their end.
 */
package com.obmebex.ai.english.game.object;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.buy.checkout.ObjectBuyCheckoutWorld;
import com.obmebex.ai.english.game.object.connect.lighting.ObjectConnectLightingWorld;
import com.obmebex.ai.english.game.object.connect.lighting.entity.FruitEntity;
import com.obmebex.ai.english.game.object.cut.fruit.ObjectCutFruitWorld;
import com.obmebex.ai.english.game.object.draw.free.ObjectDrawFreeWorld;
import com.obmebex.ai.english.game.object.draw.zombie.ObjectDrawZombieWorld;
import com.obmebex.ai.english.game.object.draw.path.ObjectDrawPathWorld;
import com.obmebex.ai.english.game.object.draw.path.entity.ObjectDrawPathEntity;
import com.obmebex.ai.english.game.object.draw.path.trace.PathPoint;
import com.obmebex.ai.english.game.object.draw.zombie.entity.ActorEntity;
import com.obmebex.ai.english.game.object.draw.zombie.entity.ZombieEntity;
import com.obmebex.ai.english.game.object.draw.free.entity.ObjectDrawFreeDrawEntity;
import com.obmebex.ai.english.game.object.draw.free.entity.ObjectDrawFreeStrokeEntity;
import com.obmebex.ai.english.game.object.cut.fruit.entity.ObjectCutFruitEntity;
import com.obmebex.ai.english.game.object.listen.order.ObjectListenOrderWorld;
import com.obmebex.ai.english.game.object.listen.order.entity.SelectionEntity;
import com.obmebex.ai.english.game.object.listen.order.entity.TargetBoxEntity;
import com.obmebex.ai.english.game.object.match.block.ObjectMatchBlockWorld;
import com.obmebex.ai.english.game.object.match.block.entity.ObjectMatchBlockEntity;
import com.obmebex.ai.english.game.object.match.pair.ObjectMatchPairWorld;
import com.obmebex.ai.english.game.object.match.photo.ObjectMatchPhotoWorld;
import com.obmebex.ai.english.game.object.match.photo.entity.ObjectMatchPhotoEntity;
import com.obmebex.ai.english.game.object.match.photo.entity.ObjectMatchPhotoGrooveEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.shape.bezier.BezierCurve;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Each test launches one game by its type name and plays it through the host, so the world is read
 * only after launch; host, drag, dragThrough, poll, send, tapBody, intField and stage are not
 * declared or imported here, so they are inherited from ObjectPartTwoPlay.
 */
public class ObjectPartTwoTest extends ObjectPartTwoPlay {

    @Test
    public void buyCheckoutTakesThePriceTheCoinsAndTheReceiptAndNotAWrongKey() throws Exception {
        // launch returns the running game, which waitForEnd needs at the end; ProgramHost.world()
        // then hands back that game's world, typed by the variable it is assigned to.
        JadeGame<?, ?> game = host.launch("object.buy.checkout");
        ObjectBuyCheckoutWorld world = ProgramHost.world();
        // The world's state is compared as a String with equals, and field reads it on each poll,
        // so the lambda sees every change the running game makes.
        host.waitFor("the keypad", () -> "CLICK_NUMBER".equals(field(world, "currentState")));
        // coinTarget is the price: the right key is at index target - 1, and exactly that many
        // coins must reach the drawer.
        int target = intField(world, "coinTarget");
        Object cashier = field(world, "cashier");
        SpriteEntity[] keys = field(cashier, "numberButtons");
        // A key that is surely wrong, as long as the target lies between 1 and the number of keys
        // and there are two keys or more: with 9 keys and a target of 3 this taps index 3 instead
        // of 2, and a target of 9 wraps to index 0 instead of 8.
        host.tap(keys[target % keys.length]);
        // The tap turns touches off while the game reacts, so the step is checked only once
        // touches come back.
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        // stage() names the current step; staying on ClickNumberStep shows the wrong price was
        // refused without moving on.
        assertEquals("a wrong price is not taken", "ClickNumberStep", stage());
        // This is the key the test counts as right, the one just below the wrapped wrong index.
        host.tap(keys[target - 1]);
        host.waitFor("the enter key", () -> "CLICK_ENTER".equals(field(world, "currentState")));
        host.tap((Entity) field(cashier, "enterButton"));
        // (the older learner first opens the wallet with a tap)
        host.waitFor("the wallet", () -> "CLICK_WALLET".equals(field(world, "currentState"))
                || "PUT_COINS".equals(field(world, "currentState")));
        // Only the wallet step needs a tap; when the coins are already out, the test goes straight
        // on to them.
        if ("CLICK_WALLET".equals(field(world, "currentState"))) {
            // field is applied twice, first for the wallet object and then for its front, and the
            // tap lands on the front's body.
            tapBody((Entity) field(field(world, "wallet"), "walletFront"));
        }
        // The coins array is read once, and the later waits and drags use that same array.
        Entity[] coins = field(world, "coins");
        // The state alone is not enough, because the first coin must also be enabled before a drag
        // on it can be taken.
        host.waitFor("the coins", () -> "PUT_COINS".equals(field(world, "currentState")) && coins[0].isEnabled());
        // The wallet's hint points at the front's place, the receipt's from the receipt's middle to
        // the bag's: each lies on what it points at (full-scene skeletons at 0,0 put them near 0,0)
        Entity front = field(field(world, "wallet"), "walletFront");
        Entity receipt = field(cashier, "cashierPaper");
        Entity bagSkeleton = field(world, "bagEntity");
        // The front is checked at its position, while the receipt and the bag are checked at their
        // centres, which match the points each hint uses.
        assertTrue("the wallet's hint on its front", front.getBounds().contains(front.getPosition()));
        assertTrue("the receipt's hint on the receipt", receipt.getBounds().contains(receipt.getCenterPosition()));
        assertTrue("the receipt's hint ends on the bag", bagSkeleton.getBounds().contains(bagSkeleton.getCenterPosition()));
        // cashierDisk is the drawer, where every coin is dropped.
        Entity drawer = field(cashier, "cashierDisk");
        // Only the first target coins are dragged, so the coins array must hold at least target of
        // them; the half second after each drag lets the coin land before the next one moves.
        for (int i = 0; i < target; i++) {
            drag(coins[i], drawer);
            host.runFor(0.5f);
        }
        // The wait accepts target or more, and the assertEquals just after it fails if an extra
        // coin was counted.
        host.waitFor("the coins in the drawer", () -> ((List<?>) field(cashier, "collectedCoin")).size() >= target);
        List<?> collected = field(cashier, "collectedCoin");
        assertEquals(target, collected.size());
        // Only once the coins are in does the state move to DRAG_PAPER, so the receipt drag is not
        // tried earlier.
        host.waitFor("the receipt", () -> "DRAG_PAPER".equals(field(world, "currentState")));
        // The receipt is dragged from what it shows onto what the bag shows
        Vector2 paper = ((Entity) field(cashier, "cashierPaper")).getBounds().getCenter(new Vector2());
        Vector2 bag = ((Entity) field(world, "bagEntity")).getBounds().getCenter(new Vector2());
        host.dragAt(paper.x, paper.y, bag.x, bag.y);
        // The test passes only if the checkout runs to its end after the receipt reaches the bag.
        host.waitForEnd(game);
    }

    @Test
    public void connectLightingJoinsTwinFruitsAndNotOthers() throws Exception {
        JadeGame<?, ?> game = host.launch("object.connect.lighting");
        ObjectConnectLightingWorld world = ProgramHost.world();
        // The fruits list is read only after isGameStarted, when the game has filled it.
        host.waitFor("the game to start", world::isGameStarted);
        List<FruitEntity> fruits = field(world, "fruits");
        // The loop keeps overwriting other, so it ends on the last fruit whose name differs from
        // the first; if every fruit shared one name, other would stay null.
        FruitEntity first = fruits.get(0);
        FruitEntity other = null;
        for (FruitEntity fruit : fruits) {
            if (!fruit.getName().equals(first.getName())) {
                other = fruit;
            }
        }
        drag(first, other);
        // joinedCount stays 0 after a beam between fruits of different names.
        assertEquals("a beam to another fruit joins nothing", 0, intField(world, "joinedCount"));
        // The outer loop walks a copy and the inner one the live list; once a fruit has been
        // joined, its isFinish makes the condition false, so neither it nor its twin is dragged
        // again.
        for (FruitEntity fruit : new ArrayList<>(fruits)) {
            for (FruitEntity twin : fruits) {
                if (twin != fruit && twin.getName().equals(fruit.getName()) && !fruit.isFinish()) {
                    drag(fruit, twin);
                    // A right drag finishes both ends of the beam at once.
                    assertTrue(fruit.isFinish() && twin.isFinish());
                }
            }
        }
        host.waitForEnd(game);
    }

    /**
     * A fruit flying on screen, of the word or of another word, that no other fruit flies near, or
     * null.
     */
    private static ObjectCutFruitEntity fruitApart(List<ObjectCutFruitEntity> fruits, String word, boolean ofWord) {
        // A copy is walked because the running game removes fruits from the list (the wrong fruit
        // is later knocked away), and it may add new ones.
        for (ObjectCutFruitEntity fruit : new ArrayList<>(fruits)) {
            // Comparing equals(word) with ofWord by != picks fruits of the word when ofWord is
            // true and of other words when it is false; a fruit above 50 or below 400 in y is
            // skipped, so a fruit at y 30 is passed over and one at y 200 is kept.
            if (!fruit.isSliceable() || fruit.getName().equals(word) != ofWord || fruit.getY() < 50 || fruit.getY() > 400) {
                continue;
            }
            // apart starts true and is ANDed with a test for every other fruit, so a single close
            // sliceable neighbour rules the fruit out.
            boolean apart = true;
            for (ObjectCutFruitEntity other : new ArrayList<>(fruits)) {
                // Only horizontal distance counts, because the slash is a vertical line: with a
                // width of 100 and a centre at x 500, a neighbour at x 610 is 110 away, which is
                // not more than 120, while one at x 630 is 130 away and leaves the fruit apart.
                apart &= other == fruit || !other.isSliceable() || Math.abs(other.getCenterX() - fruit.getCenterX()) > fruit.getWidth() + 20;
            }
            if (apart) {
                return fruit;
            }
        }
        return null;
    }

    /**
     * A finger drawn quickly down across the fruit where it flies, from above it to 50 below it:
     * a fruit high enough (fruitApart) keeps the line far above the bottom edge, where a fruit
     * launched during the slash rises into sight.
     */
    private void slash(ObjectCutFruitEntity fruit) throws InterruptedException {
        // The slash stays at the fruit's centre x, and y grows downward here, so subtracting 250
        // starts the line above the fruit.
        float x = fruit.getCenterX();
        float top = fruit.getY() - 250;
        List<Vector2> line = new ArrayList<>();
        for (int i = 0; i <= 12; i++) {
            // 13 points spaced (height + 300) / 12 apart: for a y of 200 and a height of 100 the
            // line runs from -50 to 350 in steps of about 33.3, ending 50 below the fruit's bottom
            // at 300.
            line.add(new Vector2(x, top + i * (fruit.getHeight() + 300) / 12));
        }
        // Every event shares one down time, and each event time is 10 ms later than the one
        // before, so the game sees a single quick stroke.
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < line.size(); i++) {
            // Line points are in world coordinates, and toScreen turns them into the screen points
            // a MotionEvent carries.
            Vector2 point = ProgramHost.toScreen(line.get(i).x, line.get(i).y);
            // The first point is the DOWN, the last is the UP, and all the points between are
            // MOVEs.
            send(MotionEvent.obtain(time, time + 10L * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == line.size() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, point.x, point.y, 0));
            // 0.02 s of game time passes between events, so the fruit can be hit while it is still
            // where it was found.
            host.runFor(0.02f);
        }
    }

    /** Slashes fruits apart of the word (or of another word) until one is cut; that fruit. */
    private ObjectCutFruitEntity cut(List<ObjectCutFruitEntity> fruits, String word, boolean ofWord) throws InterruptedException {
        // Up to 30 slashes are tried, since a fruit may drift or fall away between the search and
        // the cut.
        for (int attempt = 0; attempt < 30; attempt++) {
            // A one-element array is used because the lambda cannot assign a local variable, while
            // it can store into an array cell.
            ObjectCutFruitEntity[] found = new ObjectCutFruitEntity[1];
            poll("a fruit " + (ofWord ? "of the word" : "of another word") + " flying apart", 60,
                    () -> (found[0] = fruitApart(fruits, word, ofWord)) != null);
            slash(found[0]);
            host.runFor(0.3f);
            // A fruit counts as cut only when it is no longer sliceable and is still in the list;
            // a fruit that is already gone from the list does not count.
            if (!found[0].isSliceable() && fruits.contains(found[0])) {
                return found[0];
            }
        }
        // The method only returns a fruit that was cut, and otherwise the test fails here.
        throw new AssertionError("no slash cut a fruit");
    }

    @Test
    public void cutFruitCountsTheWordsFruitsAndNotAnotherUntilTheHeartsAreFull() throws Exception {
        JadeGame<?, ?> game = host.launch("object.cut.fruit");
        ObjectCutFruitWorld world = ProgramHost.world();
        // gameStarted is read by reflection, and the cast to Boolean lets the lambda return it as
        // the condition.
        host.waitFor("the game to start", () -> (Boolean) field(world, "gameStarted"));
        String word = field(world, "currentWord");
        // The word being asked for is the first of the game's words.
        assertEquals(game.getWords()[0], word);
        List<ObjectCutFruitEntity> fruits = field(world, "fruitEntities");
        SpineAnimationEntity[] hearts = field(world, "heartEntities");

        // A wrong cut comes first, while correctCount can still be checked against 0.
        ObjectCutFruitEntity wrong = cut(fruits, word, false);
        assertEquals("another word's fruit fills no heart", 0, intField(world, "correctCount"));
        // The wrong fruit leaves the list, and the first heart is still idle after that.
        host.waitFor("the wrong fruit knocked away", () -> !fruits.contains(wrong));
        assertEquals("idle", hearts[0].getAnimationName(0));

        cut(fruits, word, true);
        // A filled heart plays power2 on track 0, and the second heart stays idle after one right
        // fruit.
        host.waitFor("the first heart filled", () -> "power2".equals(hearts[0].getAnimationName(0)));
        assertEquals(1, intField(world, "correctCount"));
        assertEquals("idle", hearts[1].getAnimationName(0));
        // more of the word fill the hearts (a slash may cut two at once), and the game ends
        while (intField(world, "correctCount") < hearts.length) {
            cut(fruits, word, true);
        }
        host.waitForEnd(game);
    }

    @Test
    public void drawFreeTakesADrawnStrokeAndNotAStrayLine() throws Exception {
        JadeGame<?, ?> game = host.launch("object.draw.free");
        ObjectDrawFreeWorld world = ProgramHost.world();
        Entity[] strokes = field(world, "strokes");
        // With at least two strokes, there is a first stroke to draw and at least one more for the
        // loop further down.
        assertTrue("the word's picture has strokes", strokes.length > 1);
        // The drawing entity takes strokes only once isInteract is true.
        host.waitFor("the crayon to draw", () -> ((ObjectDrawFreeDrawEntity) field(world, "drawEntity")).isInteract());
        List<Vector2> stray = new ArrayList<>();
        // 11 points at x 900 running from y 100 to y 200 in steps of 10.
        for (int i = 0; i <= 10; i++) {
            stray.add(new Vector2(900, 100 + i * 10));
        }
        dragThrough(stray);
        host.runFor(1f);
        // strokeIndex counts the finished strokes, so 0 means the stray line was not taken.
        assertEquals("a line away from the stroke does not draw it", 0, world.strokeIndex);
        List<Vector2> points = new ArrayList<>();
        // Each curve is sampled at 21 values of t, from 0 to 1 in steps of 0.05, and each sample
        // is copied with cpy so the list holds separate vectors.
        for (BezierCurve curve : ((ObjectDrawFreeStrokeEntity) strokes[0]).getCurves()) {
            for (int i = 0; i <= 20; i++) {
                points.add(curve.getPoint(i / 20f).cpy());
            }
        }
        dragThrough(points);
        // strokeIndex moving to 1 shows the first stroke was taken and the second is the one now
        // asked for.
        host.waitFor("the next stroke", () -> world.strokeIndex == 1);
        assertTrue(((ObjectDrawFreeStrokeEntity) strokes[0]).isComplete());
        Entity lines = field(strokes[0], "traceDrawEntity");
        // A length within 1 of 0 means the finished stroke's lines are still drawn at the origin.
        assertEquals("the finished stroke's lines stay where they were drawn", 0, lines.getPosition().len(), 1);
        // the other strokes finish the drawing, and the game ends
        for (int stroke = 1; stroke < strokes.length; stroke++) {
            List<Vector2> course = new ArrayList<>();
            for (BezierCurve curve : ((ObjectDrawFreeStrokeEntity) strokes[stroke]).getCurves()) {
                for (int i = 0; i <= 20; i++) {
                    course.add(curve.getPoint(i / 20f).cpy());
                }
            }
            dragThrough(course);
            // The stroke's isComplete, passed as a method reference, is the condition for each
            // stroke in turn.
            host.waitFor("stroke " + stroke + " to be drawn", ((ObjectDrawFreeStrokeEntity) strokes[stroke])::isComplete);
        }
        // The last sound counts whether it is still playing or has already completed, so a short
        // clip that finished before the check is not missed.
        host.waitFor("the sound of the drawing done", () -> world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().endsWith("/sound_correct_all.mp3") && (clip.isPlaying() || clip.isCompleted())));
        host.waitForEnd(game);
    }

    @Test
    public void drawPathTakesThePointsInTheirOrderAndNotOneSkipped() throws Exception {
        JadeGame<?, ?> game = host.launch("object.draw.path");
        ObjectDrawPathWorld world = ProgramHost.world();
        List<PathPoint> paths = field(world, "pathPoints");
        // The data gives this lesson one path of 13 points.
        assertEquals(1, paths.size());
        List<ObjectDrawPathEntity> points = paths.get(0).getEntities();
        assertEquals(13, points.size());
        Entity display = field(world, "displayEntity");
        // The anchor is recorded before anything moves, and the final wait compares against it.
        Vector2 home = display.getAnchorPosition();
        // the picture and the points slide in, the way is shown, then the first point waits
        host.runFor(6f);
        // The first point is active while the second is still hidden, which is the state in which
        // the finger is awaited.
        poll("the first point to wait for the finger", 30, () -> points.get(0).isActive() && !points.get(1).isVisible());
        Vector2 first = points.get(0).getCenterPosition();
        Vector2 third = points.get(2).getCenterPosition();
        List<Vector2> skipping = new ArrayList<>();
        // The skipping course goes 9 points straight from the first point to 250 along y, then 8
        // more on to the third point, so it never crosses the second point on the way.
        for (int i = 0; i <= 8; i++) {
            skipping.add(first.cpy().lerp(new Vector2(first.x, first.y + 250), i / 8f));
        }
        for (int i = 1; i <= 8; i++) {
            skipping.add(new Vector2(first.x, first.y + 250).lerp(third, i / 8f));
        }
        dragThrough(skipping);
        // A point that is reached is disabled, so the first one being disabled and the next two
        // still enabled shows that the jump was refused.
        assertFalse("the first point is reached", points.get(0).isEnabled());
        assertTrue("a point skipped is not reached", points.get(1).isEnabled());
        assertTrue("nor the one after it", points.get(2).isEnabled());
        assertTrue("the finger goes on from the next point", points.get(1).isActive());
        // from the second point through the others and back to the first (the path is a loop)
        List<Vector2> way = new ArrayList<>();
        // The way begins on the second point, where the finger is to go on from.
        way.add(points.get(1).getCenterPosition());
        for (int i = 1; i < points.size(); i++) {
            Vector2 from = points.get(i).getCenterPosition();
            // The modulo closes the loop: for i = 12 the segment runs to point 0, and 1 + 12 * 4
            // gives 49 points in all.
            Vector2 to = points.get((i + 1) % points.size()).getCenterPosition();
            for (int step = 1; step <= 4; step++) {
                way.add(from.cpy().lerp(to, step / 4f));
            }
        }
        dragThrough(way);
        assertTrue("the path closes on its first point", paths.get(0).isCompleted());
        // the picture slides in onto its place (its middle where the table puts it), on the screen
        host.waitFor("the picture on its place, not from its middle on", () -> display.isVisible()
                && display.getAnchorPosition().epsilonEquals(home, 1f) && display.getX() >= 0 && display.getY() >= 0);
        host.waitForEnd(game);
    }

    /** A line drawn from the actor's centre to the zombie's, as a finger would draw it. */
    private void drawFromTo(Entity from, Entity to) throws InterruptedException {
        // 13 points spaced evenly, from i / 12 = 0 at the actor's centre to 1 at the zombie's.
        List<Vector2> line = new ArrayList<>();
        for (int i = 0; i <= 12; i++) {
            line.add(new Vector2(from.getCenterX(), from.getCenterY()).lerp(new Vector2(to.getCenterX(), to.getCenterY()), i / 12f));
        }
        dragThrough(line);
    }

    @Test
    public void drawZombieBurnsAZombieFromTheActorOfItsWordAndNotFromAnother() throws Exception {
        // The game itself is not kept, since this test ends once the zombie burns instead of
        // waiting for the end of the game.
        host.launch("object.draw.zombie");
        ObjectDrawZombieWorld world = ProgramHost.world();
        ActorEntity[] actors = field(world, "actors");
        List<ZombieEntity> active = field(world, "activeZombies");
        java.util.Queue<ZombieEntity> queue = field(world, "zombieQueue");
        // The first active zombie is drawn to only once isArriving is true.
        poll("a zombie to arrive", 60, () -> !active.isEmpty() && active.get(0).isArriving());
        ZombieEntity zombie = active.get(0);
        ActorEntity right = null;
        ActorEntity wrong = null;
        // right ends on the last actor named like the zombie, and wrong on the last actor with
        // another name.
        for (ActorEntity actor : actors) {
            if (actor.getName().equals(zombie.getName())) {
                right = actor;
            } else {
                wrong = actor;
            }
        }
        assertNotNull("an actor has the zombie's word", right);
        // The queue size is recorded before the wrong fireball, so the check after it can show
        // that no zombie left the queue.
        int waiting = queue.size();
        drawFromTo(wrong, zombie);
        host.runFor(3f);
        // After 3 seconds the zombie is still active and the queue is unchanged.
        assertTrue("a fireball of another word leaves the zombie", active.contains(zombie));
        assertEquals(waiting, queue.size());
        drawFromTo(right, zombie);
        // The zombie burning and the queue shrinking by exactly one are awaited together.
        poll("the zombie to burn and the next to come", 40, () -> !active.contains(zombie) && queue.size() == waiting - 1);
    }

    @Test
    public void drawZombieShowsTheActorsAndEachZombieUntilTheLastBurns() throws Exception {
        JadeGame<?, ?> game = host.launch("object.draw.zombie");
        ObjectDrawZombieWorld world = ProgramHost.world();
        ActorEntity[] actors = field(world, "actors");
        List<ZombieEntity> active = field(world, "activeZombies");
        java.util.Queue<ZombieEntity> queue = field(world, "zombieQueue");
        // The loop goes on while zombies are still waiting or still on screen, so it plays each
        // zombie the data sends.
        while (!queue.isEmpty() || !active.isEmpty()) {
            poll("a zombie to arrive", 60, () -> !active.isEmpty() && active.get(0).isArriving());
            ZombieEntity zombie = active.get(0);
            assertTrue("the zombie is seen", zombie.isVisible());
            // Every actor is checked for visibility on every round, and the fireball is drawn only
            // from the actor named like the zombie.
            for (ActorEntity actor : actors) {
                assertTrue("the actor of " + actor.getName() + " is seen", actor.isVisible());
                if (actor.getName().equals(zombie.getName())) {
                    drawFromTo(actor, zombie);
                }
            }
            // Each round waits for the zombie to leave the active list before the next one is
            // looked for.
            poll("the zombie to burn", 40, () -> !active.contains(zombie));
        }
        host.waitForEnd(game);
    }

    @Test
    public void listenOrderTakesAWordInItsBoxAndNotInAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.listen.order");
        ObjectListenOrderWorld world = ProgramHost.world();
        List<SelectionEntity> options = field(world, "options");
        // The game shows exactly three options, and the first one being enabled means touches are
        // taken.
        host.waitFor("the options to take touches", () -> options.size() == 3 && options.get(0).isEnabled());
        for (int i = 0; i < options.size(); i++) {
            // each picture waits on its home below the shelf, on the screen
            com.badlogic.gdx.math.Rectangle drawn = options.get(i).getBounds();
            // The home entities are named from 1, so option i belongs to home_(i + 1).
            Vector2 home = world.findEntity("home_" + (i + 1)).getAnchorPosition();
            // The drawn bounds must contain the home anchor, and their x must not be negative.
            assertTrue("a picture waits on its home " + home + ", drawn at " + drawn, drawn.contains(home) && drawn.x >= 0);
        }
        // the idle hint drags the first box's word onto the box's place on the shelf
        Vector2 first = world.findEntity("box_1").getAnchorPosition();
        host.waitFor("the hint on " + first, () -> world.hintEntity.isVisible()
                && new Vector2(world.hintEntity.getX(), world.hintEntity.getY()).dst(first) < 1f);
        SelectionEntity option = options.get(0);
        TargetBoxEntity wrong = null;
        // wrong ends on the last box whose answer is not the first option's word.
        for (TargetBoxEntity box : world.targetBoxes) {
            if (!box.getAnswer().equals(option.word)) {
                wrong = box;
            }
        }
        drag(option, wrong);
        host.runFor(1f);
        assertFalse("a word in another box is not right", option.isMatched());
        // A copy of the options is walked, and each option is dropped only on the box whose answer
        // is its word.
        for (SelectionEntity each : new ArrayList<>(options)) {
            for (TargetBoxEntity box : world.targetBoxes) {
                if (box.getAnswer().equals(each.word)) {
                    host.waitFor("the option to take touches", each::isEnabled);
                    // let go 80 px left of the box's place on the shelf, within its square round the place
                    Vector2 middle = world.findEntity("box_" + (world.targetBoxes.indexOf(box) + 1)).getAnchorPosition();
                    Vector2 start = each.getBounds().getCenter(new Vector2());
                    host.dragAt(start.x, start.y, middle.x - 80, middle.y);
                    host.waitFor("the word in its box", each::isMatched);
                    // the picture is drawn centred on the place, in the light
                    host.waitFor("the picture's middle on " + middle, () -> each.getBounds().getCenter(new Vector2()).dst(middle) < 1f);
                    // the light (z order 3) marks the box, centred on its place on the shelf
                    host.waitFor("the light centred on " + middle, () -> {
                        // The light is found by scanning every entity of the world for a
                        // SpriteEntity at z order 3 whose centre lies within 1 of the box's place.
                        for (Entity light : world.getEntities()) {
                            if (light instanceof SpriteEntity && light.getZOrder() == 3
                                    && new Vector2(light.getCenterX(), light.getCenterY()).dst(middle) < 1f) {
                                return true;
                            }
                        }
                        return false;
                    });
                }
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void matchBlockPairsAPictureWithItsWordAndNotWithAnotherUntilTheRoundIsWon() throws Exception {
        JadeGame<?, ?> game = host.launch("object.match.block");
        ObjectMatchBlockWorld world = ProgramHost.world();
        List<ObjectMatchBlockEntity> blocks = field(world, "blockList");
        // The blocks have grown in once the first block's x scale reaches 1 and it is visible.
        host.waitFor("the blocks to show", () -> blocks.get(0).getScaleX() >= 1f && blocks.get(0).isVisible());
        ObjectMatchBlockEntity picture = null;
        ObjectMatchBlockEntity word = null;
        ObjectMatchBlockEntity otherWord = null;
        for (ObjectMatchBlockEntity block : blocks) {
            // picture is the first block whose type differs from that of the last block in the
            // list.
            if (picture == null && !block.getType().equals(blocks.get(blocks.size() - 1).getType())) {
                picture = block;
            }
        }
        // Among blocks of the other type, the one with the picture's name is its word, and
        // otherWord ends on the last one with any other name.
        for (ObjectMatchBlockEntity block : blocks) {
            if (!block.getType().equals(picture.getType())) {
                if (block.getName().equals(picture.getName())) {
                    word = block;
                } else {
                    otherWord = block;
                }
            }
        }
        assertNotNull(word);
        // The wrong pair is tried only when another word exists.
        if (otherWord != null) {
            host.tap(picture);
            host.tap(otherWord);
            host.runFor(0.5f);
            // Neither block of the wrong pair may be marked matched.
            assertFalse("a picture is not paired with another word", picture.isMatched || otherWord.isMatched);
        }
        host.tap(picture);
        host.tap(word);
        // The copies are effectively final, which the lambda needs, since picture and word were
        // assigned more than once.
        ObjectMatchBlockEntity pictureBlock = picture;
        ObjectMatchBlockEntity wordBlock = word;
        host.waitFor("the picture paired with its word", () -> pictureBlock.isMatched && wordBlock.isMatched);

        // The other pictures with their words win the round: the game ends, and the program goes
        // back (a template game's finishGame stops the world; the game completes it)
        for (ObjectMatchBlockEntity each : new ArrayList<>(blocks)) {
            for (ObjectMatchBlockEntity other : new ArrayList<>(blocks)) {
                // The flags are checked again before every tap, so a block that is already matched
                // is never tapped again, and pairs are found by equal names.
                if (!each.isMatched && other != each && !other.isMatched && other.getName().equals(each.getName())) {
                    host.tap(each);
                    host.tap(other);
                    host.runFor(0.5f);
                }
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void matchPairPairsTwoHalvesAndNotTwoOthers() throws Exception {
        JadeGame<?, ?> game = host.launch("object.match.pair");
        ObjectMatchPairWorld world = ProgramHost.world();
        Entity[] items = field(world, "items");
        // Items 0 and 2 both being enabled and the first one visible means the game takes touches.
        host.waitFor("the items to take touches", () -> items[0].isEnabled() && items[2].isEnabled() && items[0].isVisible());
        for (Entity item : items) {
            // each picture is drawn on the screen round its place (its middle, where the glow goes), and
            // is tapped there
            com.badlogic.gdx.math.Rectangle drawn = item.getBounds();
            assertTrue("a picture lies on the screen, drawn at " + drawn, drawn.x >= 0 && drawn.y >= 0
                    && drawn.x + drawn.width <= world.getWorldWidth() && drawn.y + drawn.height <= world.getWorldHeight());
            // An item's x lies at the centre of its drawn bounds, so tapping at getX and getY hits
            // its middle.
            assertEquals(item.getX(), drawn.x + drawn.width / 2, 1f);
        }
        // Items 2k and 2k + 1 form pair k in this lesson, so items 0 and 2 belong to different
        // pairs.
        host.tapAt(items[0].getX(), items[0].getY());
        host.tapAt(items[2].getX(), items[2].getY());
        host.runFor(1f);
        assertEquals("two halves of different pairs do not pair", 0, intField(world, "matchCount"));
        host.waitFor("the items to take touches again", () -> items[0].isEnabled() && items[2].isEnabled());
        host.tapAt(items[0].getX(), items[0].getY());
        host.tapAt(items[1].getX(), items[1].getY());
        host.waitFor("the pair to be matched", () -> intField(world, "matchCount") == 1);
        // the other five pairs end the game
        for (int pair = 1; pair < 6; pair++) {
            // Pair k is made of items 2k and 2k + 1 and brings the count to k + 1: for pair 3 the
            // items are 6 and 7, and the count goes to 4.
            int first = pair * 2;
            int matched = pair + 1;
            host.waitFor("pair " + pair + " to take touches", () -> items[first].isEnabled() && items[first + 1].isEnabled());
            host.tapAt(items[first].getX(), items[first].getY());
            host.tapAt(items[first + 1].getX(), items[first + 1].getY());
            host.waitFor("pair " + pair + " to be matched", () -> intField(world, "matchCount") == matched);
        }
        host.waitForEnd(game);
    }

    @Test
    public void matchPhotoTellsARightPhotoInItsGrooveFromAWrongOne() throws Exception {
        JadeGame<?, ?> game = host.launch("object.match.photo");
        ObjectMatchPhotoWorld world = ProgramHost.world();
        // The fourth photo being made and enabled means all four are out.
        host.waitFor("the photos to take touches", () -> world.photoEntities[3] != null
                && world.photoEntities[3].isEnabled());
        // the groove of each photo's word
        ObjectMatchPhotoGrooveEntity[] own = new ObjectMatchPhotoGrooveEntity[4];
        for (int i = 0; i < 4; i++) {
            for (ObjectMatchPhotoGrooveEntity groove : world.grooveEntities) {
                // A groove's user data is a String array, and its element 0 is compared with the
                // photo's word to find the groove that belongs to it.
                if (((String[]) groove.getUserData())[0].equals(world.photoEntities[i].getWord())) {
                    own[i] = groove;
                }
            }
            assertNotNull(own[i]);
        }
        ObjectMatchPhotoEntity photo = world.photoEntities[0];
        drag(photo, own[0]);
        host.waitFor("the photo in its groove", photo::isRight);
        // Once the photo is right, element 1 of its groove's data holds the photo's word.
        assertEquals(photo.getWord(), ((String[]) own[0].getUserData())[1]);
        // the other three, each in the next one's groove, fill the board wrongly: they go back
        for (int i = 1; i < 4; i++) {
            ObjectMatchPhotoEntity each = world.photoEntities[i];
            host.waitFor("photo " + i + " to take touches", each::isEnabled);
            // i % 3 + 1 sends photo 1 to groove 2, photo 2 to groove 3 and photo 3 to groove 1, so
            // each of the three lands in a groove not its own.
            drag(each, own[i % 3 + 1]);
            host.runFor(0.5f);
            assertFalse("a photo in another word's groove is not right", each.isRight());
        }
        host.waitFor("the wrong photos back", () -> java.util.stream.IntStream.range(1, 4).allMatch(i ->
                world.photoEntities[i].isEnabled() && intField(world.photoEntities[i], "mGrooveEntityPointer") == -1));
        assertTrue("the right photo stays", photo.isRight());
        // the wrong board is met with the wrong-answer sound, not the game's closing voice
        host.waitFor("the wrong-answer sound", () -> world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().endsWith("/sound_incorrect.mp3")));
        // The v_finish clip must not have been loaded or played for the wrong board.
        assertFalse(world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().contains("v_finish")));
        // each in its own groove ends the game
        for (int i = 1; i < 4; i++) {
            ObjectMatchPhotoEntity each = world.photoEntities[i];
            host.waitFor("photo " + i + " to take touches", each::isEnabled);
            // Each photo goes to its own groove this time, and the game ends once all four are
            // right.
            drag(each, own[i]);
            host.waitFor("photo " + i + " in its groove", each::isRight);
        }
        host.waitForEnd(game);
    }
}

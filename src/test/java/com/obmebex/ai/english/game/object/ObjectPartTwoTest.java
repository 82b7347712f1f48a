/*
 * The object games of part two (buy, choose, collect, connect, cut, draw, listen, match, patch,
 * photo, shape, snake, sort, speak, spot, trace), each launched by its type through the program's
 * own launch with the arguments its lesson in the data gives it: its world builds, and one play
 * step does what the game's rules say (the right answer is taken and the game goes on; a wrong one
 * is not taken).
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
import com.obmebex.ai.english.game.object.patch.scene.ObjectPatchSceneWorld;
import com.obmebex.ai.english.game.object.patch.scene.entity.ObjectPatchSceneEntity;
import com.obmebex.ai.english.game.object.patch.shelf.ObjectPatchShelfWorld;
import com.obmebex.ai.english.game.object.patch.shelf.entity.ObjectPatchShelfEntity;
import com.obmebex.ai.english.game.object.photo.order.ObjectPhotoOrderWorld;
import com.obmebex.ai.english.game.object.shape.match.ObjectShapeMatchWorld;
import com.obmebex.ai.english.game.object.shape.match.entity.ObjectShapeMatchEntity;
import com.obmebex.ai.english.game.object.snake.eat.ObjectSnakeEatWorld;
import com.obmebex.ai.english.game.object.snake.eat.entity.FoodEntity;
import com.obmebex.ai.english.game.object.snake.eat.logic.ScoreKeeper;
import com.obmebex.ai.english.game.object.sort.split.ObjectSortSplitWorld;
import com.obmebex.ai.english.game.object.sort.split.entity.ObjectSortSplitEntity;
import com.obmebex.ai.english.game.object.sort.split2.ObjectSortSplit2World;
import com.obmebex.ai.english.game.object.sort.split3.ObjectSortSplit3World;
import com.obmebex.ai.english.game.object.speak.music.ObjectSpeakMusicWorld;
import com.obmebex.ai.english.game.object.speak.music.entity.ChairEntity;
import com.obmebex.ai.english.game.object.speak.music.entity.DropEntity;
import com.obmebex.ai.english.game.object.spot.difference.ObjectSpotDifferenceWorld;
import com.obmebex.ai.english.game.object.trace.board.ObjectTraceBoardWorld;
import com.obmebex.ai.english.game.object.trace.unicursal.ObjectTraceUnicursalWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.shape.bezier.BezierCurve;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectPartTwoTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    // ------------------------------------------------------------------ helpers

    /** A field of an object of the game (also a private one), by name. */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        Class<?> start = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        for (Class<?> type = start; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner instanceof Class ? null : owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }

    private static int intField(Object owner, String name) {
        return ProgramHostFields.toInt(field(owner, name));
    }

    private static String stage() {
        GameStage stage = ProgramHost.world().getCurrentStage();
        return stage == null ? "" : stage.getClass().getSimpleName();
    }

    /**
     * Runs the game in short steps until the condition holds (without the settling time of
     * waitFor, for moving things), failing when the game thread stopped or the time is up.
     */
    private void poll(String what, float seconds, java.util.function.BooleanSupplier condition)
            throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        boolean[] holds = new boolean[1];
        // The condition is read on the game thread, between frames (bounds of moving skeletons
        // are computed from their animation state, which the frame updates)
        while (!holds[0]) {
            onGameThread(() -> holds[0] = condition.getAsBoolean());
            if (holds[0]) {
                break;
            }
            Throwable crash = field(ProgramHost.class, "crash");
            if (crash != null) {
                throw new AssertionError("the game thread stopped while waiting for " + what, crash);
            }
            if (System.currentTimeMillis() > end) {
                ProgramHost.printScreen("while waiting for " + what);
                throw new AssertionError("timed out waiting for " + what);
            }
            host.runFor(0.05f);
        }
    }

    /** Runs a task on the game thread and lets a frame pass. */
    private void onGameThread(Runnable task) throws InterruptedException {
        boolean[] done = new boolean[1];
        GameManager.getInstance().post(() -> {
            task.run();
            done[0] = true;
        });
        long end = System.currentTimeMillis() + 10000;
        while (!done[0]) {
            Throwable crash = field(ProgramHost.class, "crash");
            if (crash != null) {
                throw new AssertionError("the game thread stopped", crash);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for a task on the game thread");
            }
            host.runFor(0.02f);
        }
    }

    /** A finger down on the first point of the world's content, moved through the others, and up. */
    private void dragThrough(List<Vector2> points) throws InterruptedException {
        long time = SystemClock.uptimeMillis();
        Vector2 first = ProgramHost.toScreen(points.get(0).x, points.get(0).y);
        send(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, first.x, first.y, 0));
        host.runFor(0.05f);
        for (int i = 1; i < points.size(); i++) {
            Vector2 point = ProgramHost.toScreen(points.get(i).x, points.get(i).y);
            send(MotionEvent.obtain(time, time + 20L * i, MotionEvent.ACTION_MOVE, point.x, point.y, 0));
            host.runFor(0.03f);
        }
        Vector2 last = ProgramHost.toScreen(points.get(points.size() - 1).x, points.get(points.size() - 1).y);
        send(MotionEvent.obtain(time, time + 20L * points.size() + 20, MotionEvent.ACTION_UP, last.x, last.y, 0));
        host.runFor(0.3f);
    }

    private void send(MotionEvent event) {
        host.activity.onTouchEvent(event);
        event.recycle();
    }

    // ------------------------------------------------------------------ the games

    @Test
    public void shapeMatchTakesAPieceOnItsShadowAndNotOnAnotherUntilThePictureIsWhole() throws Exception {
        JadeGame<?, ?> game = host.launch("object.shape.match");
        ObjectShapeMatchWorld world = ProgramHost.world();
        ObjectShapeMatchEntity[] pieces = field(world, "matchEntities");
        host.waitFor("the pieces to take touches", () -> pieces[0].isEnabled() && pieces[1].isEnabled());
        SpriteEntity[] shadows = field(world, "displayShadows");
        host.drag(pieces[1], shadows[0] == pieces[1].getUserData() ? shadows[2] : shadows[0]);
        host.runFor(1.5f);
        assertFalse("a piece dropped on another shadow is not taken", pieces[1].isSettled());
        assertEquals(0, world.matchedCount);
        host.drag(pieces[0], (Entity) pieces[0].getUserData());
        host.waitFor("the piece to settle", () -> world.matchedCount == 1);
        assertTrue(pieces[0].isSettled());
        // (the placeholder skeleton's origin is its top left corner, which the piece brings to the
        // shadow's middle)
        assertEquals("the piece rests on its shadow", ((Entity) pieces[0].getUserData()).getAnchorPosition().x, pieces[0].getX(), 2f);
        assertEquals(((Entity) pieces[0].getUserData()).getAnchorPosition().y, pieces[0].getY(), 2f);

        // The other pieces on their shadows finish the picture, and the game ends
        for (int i = 0; i < 60 && ProgramHost.current() == game; i++) {
            ObjectShapeMatchEntity[] now = field(world, "matchEntities");
            for (ObjectShapeMatchEntity piece : now) {
                if (!piece.isSettled() && piece.isEnabled() && ProgramHost.current() == game) {
                    host.drag(piece, (Entity) piece.getUserData());
                    host.runFor(0.5f);
                }
            }
            host.runFor(0.5f);
        }
        host.waitForEnd(game);
    }

    @Test
    public void snakeEatEatsTheFoodItIsSteeredToAndTheRoundEndsWithItsRank() throws Exception {
        JadeGame<?, ?> game = host.launch("object.snake.eat");
        ObjectSnakeEatWorld world = ProgramHost.world();
        host.waitFor("the play state", () -> intField(world, "state") == 1);
        Object foodManager = field(world, "foodManager");
        List<FoodEntity> foods = field(foodManager, "foods");
        List<FoodEntity> eaten = field(foodManager, "attached");
        host.waitFor("the foods", () -> foods.size() == 3);
        FoodEntity food = foods.get(0);
        // Tapped where the food lies (again, as the snake also wanders by itself) until the head
        // reaches it: the snake eats it and carries it on behind
        for (int i = 0; i < 100 && !eaten.contains(food); i++) {
            host.tapAt(food.getCenterX(), food.getCenterY());
            host.runFor(0.2f);
        }
        assertTrue("the food steered to is eaten", eaten.contains(food));
        assertTrue(((ScoreKeeper) field(world, "scoreKeeper")).getScore() >= 5);
        // The round ends after its minute: the rank shows, then the game is over
        host.waitFor("the rank", () -> intField(world, "state") == 2);
        host.waitForEnd(game);
    }

    @Test
    public void matchBlockPairsAPictureWithItsWordAndNotWithAnother() throws Exception {
        host.launch("object.match.block");
        ObjectMatchBlockWorld world = ProgramHost.world();
        List<ObjectMatchBlockEntity> blocks = field(world, "blockList");
        host.waitFor("the blocks to show", () -> blocks.get(0).getScaleX() >= 1f && blocks.get(0).isVisible());
        ObjectMatchBlockEntity picture = null;
        ObjectMatchBlockEntity word = null;
        ObjectMatchBlockEntity otherWord = null;
        for (ObjectMatchBlockEntity block : blocks) {
            if (picture == null && !block.getType().equals(blocks.get(blocks.size() - 1).getType())) {
                picture = block;
            }
        }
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
        if (otherWord != null) {
            host.tap(picture);
            host.tap(otherWord);
            host.runFor(0.5f);
            assertFalse("a picture is not paired with another word", picture.isMatched || otherWord.isMatched);
        }
        host.tap(picture);
        host.tap(word);
        ObjectMatchBlockEntity pictureBlock = picture;
        ObjectMatchBlockEntity wordBlock = word;
        host.waitFor("the picture paired with its word", () -> pictureBlock.isMatched && wordBlock.isMatched);
    }

    @Test
    public void sortSplit2TakesAnItemOnItsSceneAndNotOnTheOther() throws Exception {
        host.launch("object.sort.split2");
        ObjectSortSplit2World world = ProgramHost.world();
        host.waitFor("the items to take touches", () -> world.actors.size() > 1 && world.actors.get(0).isEnabled()
                && world.actors.get(0).getScaleX() > 0.1f);
        ObjectSortSplit2World.Actor actor = world.actors.get(0);
        Entity right = (Entity) actor.getTag();
        Entity wrong = right == world.sceneEntityA ? world.sceneEntityB : world.sceneEntityA;
        host.drag(actor, wrong);
        host.runFor(3f);
        assertFalse("an item dropped on the other scene is not taken", actor.isMatched);
        host.waitFor("the item to take touches again", actor::isEnabled);
        host.drag(actor, right);
        host.waitFor("the item to settle", () -> actor.isMatched);
    }

    @Test
    public void sortSplit3TakesAnItemOnItsSceneAndNotOnAnother() throws Exception {
        host.launch("object.sort.split3");
        ObjectSortSplit3World world = ProgramHost.world();
        List<? extends Entity> actors = world.actors;
        host.waitFor("the items to take touches", () -> actors.size() > 1 && actors.get(0).isEnabled()
                && actors.get(0).getScaleX() > 0.1f);
        Entity actor = actors.get(0);
        Entity right = (Entity) actor.getTag();
        Entity wrong = right == world.sceneA ? world.sceneB : world.sceneA;
        host.drag(actor, wrong);
        host.runFor(3f);
        assertFalse("an item dropped on another scene is not taken", (Boolean) field(actor, "isMatched"));
        host.waitFor("the item to take touches again", actor::isEnabled);
        host.drag(actor, right);
        host.waitFor("the item to settle", () -> (Boolean) field(actor, "isMatched"));
    }

    @Test
    public void traceUnicursalFinishesWhenThePathIsTracedAndNotOnAStrayLine() throws Exception {
        host.launch("object.trace.unicursal");
        ObjectTraceUnicursalWorld world = ProgramHost.world();
        host.waitFor("the tracing stage", () -> stage().equals("TraceGuide"));
        List<List<BezierCurve>> paths = field(world, "tracePaths");
        List<Vector2> stray = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            stray.add(new Vector2(50 + i * 5, 50));
        }
        dragThrough(stray);
        assertEquals("a line away from the path does not finish it", "TraceGuide", stage());
        for (List<BezierCurve> path : paths) {
            List<Vector2> points = new ArrayList<>();
            for (BezierCurve curve : path) {
                for (int i = 0; i <= 20; i++) {
                    points.add(curve.getPoint(i / 20f).cpy());
                }
            }
            dragThrough(points);
        }
        host.waitFor("the finish stage", () -> !stage().equals("TraceGuide"));
    }

    @Test
    public void patchShelfTakesAnItemOnItsShadowAndNotOnAnother() throws Exception {
        host.launch("object.patch.shelf");
        ObjectPatchShelfWorld world = ProgramHost.world();
        host.waitFor("the first items to take touches", () -> world.items[0].isEnabled());
        ObjectPatchShelfEntity item = world.items[0];
        host.drag(item, world.shadows[8]);
        host.runFor(1f);
        assertEquals("an item on another shadow is not taken", 0, world.choiceIndex);
        host.waitFor("the item to take touches again", item::isEnabled);
        host.drag(item, world.shadows[0]);
        host.waitFor("the item to be taken", () -> world.choiceIndex == 1);
    }

    @Test
    public void spotDifferenceFindsTheDifferencesAndNotAPlainSpot() throws Exception {
        JadeGame<?, ?> game = host.launch("object.spot.difference");
        ObjectSpotDifferenceWorld world = ProgramHost.world();
        host.waitFor("the input stage", () -> stage().equals("InputController"));
        SpriteEntity[][] spots = field(world, "spotEntities");
        Entity picture = field(world, "transitionAnimation");
        // a point of the pictures in no spot
        Vector2 plain = null;
        for (float x = picture.getX() + 20; x < picture.getX() + picture.getWidth() && plain == null; x += 20) {
            for (float y = picture.getY() + 20; y < picture.getY() + picture.getHeight() && plain == null; y += 20) {
                boolean inSpot = false;
                for (SpriteEntity[] row : spots) {
                    for (SpriteEntity spot : row) {
                        inSpot |= spot.containsPoint(x, y);
                    }
                }
                if (!inSpot && picture.containsPoint(x, y)) {
                    plain = new Vector2(x, y);
                }
            }
        }
        if (plain != null) {
            host.tapAt(plain.x, plain.y);
            host.runFor(0.5f);
            assertEquals("a plain spot is not a difference", 0, intField(world, "foundCount"));
        }
        host.tapAt(spots[0][0].getCenterX(), spots[0][0].getCenterY());
        host.waitFor("the difference to be found", () -> intField(world, "foundCount") == 1);
        assertFalse(spots[1][0].isEnabled());
        // The other differences, found in either picture, end the game
        for (int i = 1; i < spots[0].length; i++) {
            int found = i + 1;
            SpriteEntity spot = spots[i % 2][i];
            host.tapAt(spot.getCenterX(), spot.getCenterY());
            host.waitFor("difference " + found, () -> intField(world, "foundCount") == found);
        }
        host.waitForEnd(game);
    }

    @Test
    public void photoOrderLightsAnActorMovedToItsPlaceInThePhotoAndEndsWithAllInOrder() throws Exception {
        JadeGame<?, ?> game = host.launch("object.photo.order");
        ObjectPhotoOrderWorld world = ProgramHost.world();
        host.waitFor("the actors to take touches", () -> {
            List<? extends Entity> actors = field(world, "actors");
            return actors != null && actors.size() == 3 && actors.get(0).isEnabled() && actors.get(0).isVisible();
        });
        List<? extends Entity> actors = field(world, "actors");
        Vector2[] positions = field(world, "positions");
        Entity actor = actors.get(0);
        int from = intField(actor, "positionId");
        int to = intField(actor, "targetPositionId");
        assertTrue("the actors start out of order", from != to);
        // a short move back to its own place changes nothing
        host.dragAt(actor.getCenterX(), actor.getCenterY(), actor.getCenterX() + 10, actor.getCenterY());
        host.runFor(1f);
        assertEquals(from, intField(actor, "positionId"));
        host.waitFor("the actor to take touches again", actor::isEnabled);
        host.dragAt(actor.getCenterX(), actor.getCenterY(),
                actor.getCenterX() + positions[to].x - positions[from].x, actor.getCenterY());
        host.waitFor("the actor to reach its place", () -> intField(actor, "positionId") == to);
        host.waitFor("its light", () -> (Boolean) field(actor, "isLighting"));

        // Every actor in its place, in this photo and the next, ends the game
        for (int i = 0; i < 40 && ProgramHost.current() == game; i++) {
            List<? extends Entity> now = field(world, "actors");
            for (Entity each : new ArrayList<>(now)) {
                int at = intField(each, "positionId");
                int place = intField(each, "targetPositionId");
                if (at != place && each.isEnabled()) {
                    host.dragAt(each.getCenterX(), each.getCenterY(),
                            each.getCenterX() + positions[place].x - positions[at].x, each.getCenterY());
                    host.runFor(1f);
                }
            }
            host.runFor(1f);
        }
        host.waitForEnd(game);
    }

    @Test
    public void matchPairPairsTwoHalvesAndNotTwoOthers() throws Exception {
        host.launch("object.match.pair");
        ObjectMatchPairWorld world = ProgramHost.world();
        Entity[] items = field(world, "items");
        host.waitFor("the items to take touches", () -> items[0].isEnabled() && items[2].isEnabled() && items[0].isVisible());
        host.tap(items[0]);
        host.tap(items[2]);
        host.runFor(1f);
        assertEquals("two halves of different pairs do not pair", 0, intField(world, "matchCount"));
        host.waitFor("the items to take touches again", () -> items[0].isEnabled() && items[2].isEnabled());
        host.tap(items[0]);
        host.tap(items[1]);
        host.waitFor("the pair to be matched", () -> intField(world, "matchCount") == 1);
    }

    @Test
    public void matchPhotoTellsARightPhotoInItsGrooveFromAWrongOne() throws Exception {
        host.launch("object.match.photo");
        ObjectMatchPhotoWorld world = ProgramHost.world();
        host.waitFor("the photos to take touches", () -> world.photoEntities[3] != null
                && world.photoEntities[3].isEnabled());
        ObjectMatchPhotoEntity photo = world.photoEntities[0];
        ObjectMatchPhotoGrooveEntity right = null;
        ObjectMatchPhotoGrooveEntity wrong = null;
        for (ObjectMatchPhotoGrooveEntity groove : world.grooveEntities) {
            String[] words = (String[]) groove.getUserData();
            if (words[0].equals(photo.getWord())) {
                right = groove;
            } else if (wrong == null) {
                wrong = groove;
            }
        }
        assertNotNull(right);
        ObjectMatchPhotoEntity other = null;
        for (ObjectMatchPhotoEntity candidate : world.photoEntities) {
            if (!candidate.getWord().equals(((String[]) wrong.getUserData())[0])) {
                other = candidate;
            }
        }
        if (other != null && other != photo) {
            host.drag(other, wrong);
            host.runFor(1.5f);
            assertFalse("a photo in another word's groove is not right", other.isRight());
        }
        host.drag(photo, right);
        host.waitFor("the photo in its groove", photo::isRight);
        assertEquals(photo.getWord(), ((String[]) right.getUserData())[1]);
    }

    @Test
    public void speakMusicCatchesADropTappedOnItsChairAndNothingOnAnEmptyOneAndTheSongEnds() throws Exception {
        JadeGame<?, ?> game = host.launch("object.speak.music");
        ObjectSpeakMusicWorld world = ProgramHost.world();
        List<ChairEntity> chairs = field(world, "chairs");
        List<DropEntity> drops = field(world, "drops");
        host.waitFor("the chairs to wait", () -> chairs.size() == 4 && chairs.get(0).isEnabled()
                && "waiting".equals(chairs.get(0).getAnimationName(0)));
        // A chair that no drop has reached yet catches nothing
        ChairEntity empty = chairs.get(0);
        poll("no drop on the first chair", 20, () -> drops.stream().noneMatch(drop -> drop.isActive() && drop.overlaps(empty)));
        int waiting = drops.size();
        tapBody(empty);
        assertEquals("a chair with no drop catches nothing", waiting, drops.size());
        assertEquals("waiting", empty.getAnimationName(0));

        // A drop on its chair, tapped there on its beat, is caught (a tap that comes too late
        // for one drop is given again for the next)
        ChairEntity[] caught = new ChairEntity[1];
        for (int attempt = 0; attempt < 8 && !"right".equals(caught[0] == null ? null : caught[0].getAnimationName(0)); attempt++) {
            poll("a drop on a chair", 40, () -> {
                caught[0] = null;
                for (DropEntity candidate : drops) {
                    for (ChairEntity chair : chairs) {
                        if (candidate.isActive() && candidate.overlaps(chair) && chair.contains(candidate.getX(), candidate.getY())) {
                            caught[0] = chair;
                        }
                    }
                }
                return caught[0] != null;
            });
            tapBody(caught[0]);
            for (int wait = 0; wait < 30 && !"right".equals(caught[0].getAnimationName(0)); wait++) {
                host.runFor(0.05f);
            }
        }
        assertEquals("the chair of the caught drop lights up", "right", caught[0].getAnimationName(0));
        // The song plays on to its end, then the game is over
        host.waitForEnd(game);
    }

    /**
     * A fruit flying on screen, of the word or of another word, that no other fruit flies near, or
     * null.
     */
    private static ObjectCutFruitEntity fruitApart(List<ObjectCutFruitEntity> fruits, String word, boolean ofWord) {
        for (ObjectCutFruitEntity fruit : new ArrayList<>(fruits)) {
            if (!fruit.isSliceable() || fruit.getName().equals(word) != ofWord || fruit.getY() < 50 || fruit.getY() > 550) {
                continue;
            }
            boolean apart = true;
            for (ObjectCutFruitEntity other : new ArrayList<>(fruits)) {
                apart &= other == fruit || !other.isSliceable() || Math.abs(other.getCenterX() - fruit.getCenterX()) > fruit.getWidth() + 20;
            }
            if (apart) {
                return fruit;
            }
        }
        return null;
    }

    /** A finger drawn quickly down across the fruit where it flies, from above it to below it. */
    private void slash(ObjectCutFruitEntity fruit) throws InterruptedException {
        float x = fruit.getCenterX();
        float top = fruit.getY() - 250;
        List<Vector2> line = new ArrayList<>();
        for (int i = 0; i <= 12; i++) {
            line.add(new Vector2(x, top + i * (fruit.getHeight() + 500) / 12));
        }
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < line.size(); i++) {
            Vector2 point = ProgramHost.toScreen(line.get(i).x, line.get(i).y);
            send(MotionEvent.obtain(time, time + 10L * i, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == line.size() - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, point.x, point.y, 0));
            host.runFor(0.02f);
        }
    }

    /** Slashes fruits apart of the word (or of another word) until one is cut; that fruit. */
    private ObjectCutFruitEntity cut(List<ObjectCutFruitEntity> fruits, String word, boolean ofWord) throws InterruptedException {
        for (int attempt = 0; attempt < 30; attempt++) {
            ObjectCutFruitEntity[] found = new ObjectCutFruitEntity[1];
            poll("a fruit " + (ofWord ? "of the word" : "of another word") + " flying apart", 60,
                    () -> (found[0] = fruitApart(fruits, word, ofWord)) != null);
            slash(found[0]);
            host.runFor(0.3f);
            if (!found[0].isSliceable() && fruits.contains(found[0])) {
                return found[0];
            }
        }
        throw new AssertionError("no slash cut a fruit");
    }

    @Test
    public void cutFruitCountsTheWordsFruitsAndNotAnotherUntilTheHeartsAreFull() throws Exception {
        JadeGame<?, ?> game = host.launch("object.cut.fruit");
        ObjectCutFruitWorld world = ProgramHost.world();
        host.waitFor("the game to start", () -> (Boolean) field(world, "gameStarted"));
        String word = field(world, "currentWord");
        assertEquals(game.getWords()[0], word);
        List<ObjectCutFruitEntity> fruits = field(world, "fruitEntities");
        SpineAnimationEntity[] hearts = field(world, "heartEntities");

        ObjectCutFruitEntity wrong = cut(fruits, word, false);
        assertEquals("another word's fruit fills no heart", 0, intField(world, "correctCount"));
        host.waitFor("the wrong fruit knocked away", () -> !fruits.contains(wrong));
        assertEquals("idle", hearts[0].getAnimationName(0));

        cut(fruits, word, true);
        host.waitFor("the first heart filled", () -> "power2".equals(hearts[0].getAnimationName(0)));
        assertEquals(1, intField(world, "correctCount"));
        assertEquals("idle", hearts[1].getAnimationName(0));
        // four more of the word fill the hearts, and the game ends
        for (int heart = 1; heart < hearts.length; heart++) {
            cut(fruits, word, true);
        }
        host.waitForEnd(game);
    }

    @Test
    public void drawFreeTakesADrawnStrokeAndNotAStrayLine() throws Exception {
        JadeGame<?, ?> game = host.launch("object.draw.free");
        ObjectDrawFreeWorld world = ProgramHost.world();
        Entity[] strokes = field(world, "strokes");
        assertTrue("the word's picture has strokes", strokes.length > 1);
        host.waitFor("the crayon to draw", () -> ((ObjectDrawFreeDrawEntity) field(world, "drawEntity")).isInteract());
        List<Vector2> stray = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            stray.add(new Vector2(900, 100 + i * 10));
        }
        dragThrough(stray);
        host.runFor(1f);
        assertEquals("a line away from the stroke does not draw it", 0, world.strokeIndex);
        List<Vector2> points = new ArrayList<>();
        for (BezierCurve curve : ((ObjectDrawFreeStrokeEntity) strokes[0]).getCurves()) {
            for (int i = 0; i <= 20; i++) {
                points.add(curve.getPoint(i / 20f).cpy());
            }
        }
        dragThrough(points);
        host.waitFor("the next stroke", () -> world.strokeIndex == 1);
        assertTrue(((ObjectDrawFreeStrokeEntity) strokes[0]).isComplete());
        // the other strokes finish the drawing, and the game ends
        for (int stroke = 1; stroke < strokes.length; stroke++) {
            List<Vector2> course = new ArrayList<>();
            for (BezierCurve curve : ((ObjectDrawFreeStrokeEntity) strokes[stroke]).getCurves()) {
                for (int i = 0; i <= 20; i++) {
                    course.add(curve.getPoint(i / 20f).cpy());
                }
            }
            dragThrough(course);
            host.waitFor("stroke " + stroke + " to be drawn", ((ObjectDrawFreeStrokeEntity) strokes[stroke])::isComplete);
        }
        host.waitForEnd(game);
    }

    @Test
    public void buyCheckoutTakesThePriceTheCoinsAndTheReceiptAndNotAWrongKey() throws Exception {
        JadeGame<?, ?> game = host.launch("object.buy.checkout");
        ObjectBuyCheckoutWorld world = ProgramHost.world();
        host.waitFor("the keypad", () -> "CLICK_NUMBER".equals(field(world, "currentState")));
        int target = intField(world, "coinTarget");
        Object cashier = field(world, "cashier");
        SpriteEntity[] keys = field(cashier, "numberButtons");
        host.tap(keys[target % keys.length]);
        host.runFor(1f);
        assertEquals("a wrong price is not taken", "ClickNumberStep", stage());
        host.tap(keys[target - 1]);
        host.waitFor("the enter key", () -> "CLICK_ENTER".equals(field(world, "currentState")));
        host.tap((Entity) field(cashier, "enterButton"));
        // (the older learner first opens the wallet with a tap)
        host.waitFor("the wallet", () -> "CLICK_WALLET".equals(field(world, "currentState"))
                || "PUT_COINS".equals(field(world, "currentState")));
        if ("CLICK_WALLET".equals(field(world, "currentState"))) {
            tapBody((Entity) field(field(world, "wallet"), "walletFront"));
        }
        Entity[] coins = field(world, "coins");
        host.waitFor("the coins", () -> "PUT_COINS".equals(field(world, "currentState")) && coins[0].isEnabled());
        Entity drawer = field(cashier, "cashierDisk");
        for (int i = 0; i < target; i++) {
            drag(coins[i], drawer);
            host.runFor(0.5f);
        }
        host.waitFor("the coins in the drawer", () -> ((List<?>) field(cashier, "collectedCoin")).size() >= target);
        List<?> collected = field(cashier, "collectedCoin");
        assertEquals(target, collected.size());
        host.waitFor("the receipt", () -> "DRAG_PAPER".equals(field(world, "currentState")));
        // The skeletons lie over the whole scene: a drag goes from what they show to what they show
        Vector2 paper = ((Entity) field(cashier, "cashierPaper")).getBounds().getCenter(new Vector2());
        Vector2 bag = ((Entity) field(world, "bagEntity")).getBounds().getCenter(new Vector2());
        host.dragAt(paper.x, paper.y, bag.x, bag.y);
        host.waitForEnd(game);
    }

    @Test
    public void traceBoardJoinsTheDotsInOrderAndNotAStrayDrag() throws Exception {
        JadeGame<?, ?> game = host.launch("object.trace.board");
        ObjectTraceBoardWorld world = ProgramHost.world();
        Entity piece = field(world, "piece");
        host.waitFor("the piece to take touches", piece::isEnabled);
        Vector2 start = piece.getAnchorPosition();
        List<Vector2> stray = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            stray.add(new Vector2(start.x, start.y - i * 15));
        }
        dragThrough(stray);
        assertEquals("a drag off the way reaches no dot", 1, intField(world, "reachedCount"));
        List<Vector2> way = new ArrayList<>();
        for (int i = 0; i + 1 < world.tracePoints.length; i++) {
            for (int step = 0; step < 10; step++) {
                way.add(world.tracePoints[i].cpy().lerp(world.tracePoints[i + 1], step / 10f));
            }
        }
        way.add(world.tracePoints[world.tracePoints.length - 1].cpy());
        dragThrough(way);
        host.waitForEnd(game);
    }

    @Test
    public void patchSceneTakesAPictureOnItsGapAndNotOnAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.patch.scene");
        ObjectPatchSceneWorld world = ProgramHost.world();
        List<ObjectPatchSceneEntity> pieces = field(world, "pieces");
        host.waitFor("the pictures", () -> pieces.size() == 3 && pieces.get(0).isEnabled());
        host.drag(pieces.get(0), pieces.get(1).getTarget());
        host.runFor(1f);
        assertEquals("a picture on another gap is not taken", 0, world.matchCount);
        for (int round = 0; round < world.roundMatchCounts.length; round++) {
            int current = round;
            host.waitFor("round " + round, () -> world.roundIndex == current && !pieces.isEmpty() && pieces.get(0).isEnabled());
            for (ObjectPatchSceneEntity piece : new ArrayList<>(pieces)) {
                host.drag(piece, piece.getTarget());
                host.runFor(0.5f);
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void connectLightingJoinsTwinFruitsAndNotOthers() throws Exception {
        JadeGame<?, ?> game = host.launch("object.connect.lighting");
        ObjectConnectLightingWorld world = ProgramHost.world();
        host.waitFor("the game to start", world::isGameStarted);
        List<FruitEntity> fruits = field(world, "fruits");
        FruitEntity first = fruits.get(0);
        FruitEntity other = null;
        for (FruitEntity fruit : fruits) {
            if (!fruit.getName().equals(first.getName())) {
                other = fruit;
            }
        }
        drag(first, other);
        assertEquals("a beam to another fruit joins nothing", 0, intField(world, "joinedCount"));
        for (FruitEntity fruit : new ArrayList<>(fruits)) {
            for (FruitEntity twin : fruits) {
                if (twin != fruit && twin.getName().equals(fruit.getName()) && !fruit.isFinish()) {
                    drag(fruit, twin);
                    assertTrue(fruit.isFinish() && twin.isFinish());
                }
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void listenOrderTakesAWordInItsBoxAndNotInAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.listen.order");
        ObjectListenOrderWorld world = ProgramHost.world();
        List<SelectionEntity> options = field(world, "options");
        host.waitFor("the options to take touches", () -> options.size() == 3 && options.get(0).isEnabled());
        SelectionEntity option = options.get(0);
        TargetBoxEntity wrong = null;
        for (TargetBoxEntity box : world.targetBoxes) {
            if (!box.getAnswer().equals(option.word)) {
                wrong = box;
            }
        }
        drag(option, wrong);
        host.runFor(1f);
        assertFalse("a word in another box is not right", option.isMatched());
        for (SelectionEntity each : new ArrayList<>(options)) {
            for (TargetBoxEntity box : world.targetBoxes) {
                if (box.getAnswer().equals(each.word)) {
                    host.waitFor("the option to take touches", each::isEnabled);
                    drag(each, box);
                    host.waitFor("the word in its box", each::isMatched);
                }
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void sortSplitTakesAThingOnItsSceneAndNotOnTheOther() throws Exception {
        JadeGame<?, ?> game = host.launch("object.sort.split");
        ObjectSortSplitWorld world = ProgramHost.world();
        List<ObjectSortSplitEntity> items = field(world, "items");
        host.waitFor("the things to take touches", () -> items.size() == 6 && items.get(0).isEnabled());
        ObjectSortSplitEntity first = items.get(0);
        Entity right = (Entity) first.getTag();
        Entity wrong = right == world.findEntity("scene_a") ? world.findEntity("scene_b") : world.findEntity("scene_a");
        drag(first, wrong);
        host.runFor(1f);
        assertFalse("a thing on the other scene is not sorted", first.isMatched);
        for (ObjectSortSplitEntity item : new ArrayList<>(items)) {
            // A drag that a thing lying over this one takes is given again
            for (int attempt = 0; attempt < 5 && !item.isMatched; attempt++) {
                host.waitFor("the thing to take touches", () -> item.isEnabled() || item.isMatched);
                if (!item.isMatched) {
                    drag(item, (Entity) item.getTag());
                }
                host.runFor(1f);
            }
            host.waitFor("the thing sorted", () -> item.isMatched);
        }
        host.waitForEnd(game);
    }

    /** A tap in the middle of what an entity shows (a skeleton's bounds). */
    private void tapBody(Entity entity) throws InterruptedException {
        Vector2 middle = entity.getBounds().getCenter(new Vector2());
        host.tapAt(middle.x, middle.y);
    }

    /** A drag from the middle of what one entity shows to the middle of what another shows. */
    private void drag(Entity from, Entity to) throws InterruptedException {
        Vector2 start = from.getBounds().getCenter(new Vector2());
        Vector2 end = to.getBounds().getCenter(new Vector2());
        host.dragAt(start.x, start.y, end.x, end.y);
        host.runFor(0.5f);
    }

    /** A line drawn from the actor's centre to the zombie's, as a finger would draw it. */
    private void drawFromTo(Entity from, Entity to) throws InterruptedException {
        List<Vector2> line = new ArrayList<>();
        for (int i = 0; i <= 12; i++) {
            line.add(new Vector2(from.getCenterX(), from.getCenterY()).lerp(new Vector2(to.getCenterX(), to.getCenterY()), i / 12f));
        }
        dragThrough(line);
    }

    @Test
    public void drawZombieBurnsAZombieFromTheActorOfItsWordAndNotFromAnother() throws Exception {
        host.launch("object.draw.zombie");
        ObjectDrawZombieWorld world = ProgramHost.world();
        ActorEntity[] actors = field(world, "actors");
        List<ZombieEntity> active = field(world, "activeZombies");
        java.util.Queue<ZombieEntity> queue = field(world, "zombieQueue");
        poll("a zombie to arrive", 30, () -> !active.isEmpty() && active.get(0).isArriving());
        ZombieEntity zombie = active.get(0);
        ActorEntity right = null;
        ActorEntity wrong = null;
        for (ActorEntity actor : actors) {
            if (actor.getName().equals(zombie.getName())) {
                right = actor;
            } else {
                wrong = actor;
            }
        }
        assertNotNull("an actor has the zombie's word", right);
        int waiting = queue.size();
        drawFromTo(wrong, zombie);
        host.runFor(3f);
        assertTrue("a fireball of another word leaves the zombie", active.contains(zombie));
        assertEquals(waiting, queue.size());
        drawFromTo(right, zombie);
        poll("the zombie to burn and the next to come", 15, () -> !active.contains(zombie) && queue.size() == waiting - 1);
    }

    @Test
    public void drawPathTakesThePointsInTheirOrderAndNotOneSkipped() throws Exception {
        JadeGame<?, ?> game = host.launch("object.draw.path");
        ObjectDrawPathWorld world = ProgramHost.world();
        List<PathPoint> paths = field(world, "pathPoints");
        assertEquals(1, paths.size());
        List<ObjectDrawPathEntity> points = paths.get(0).getEntities();
        assertEquals(13, points.size());
        // the picture and the points slide in, the way is shown, then the first point waits
        host.runFor(6f);
        poll("the first point to wait for the finger", 10, () -> points.get(0).isActive() && !points.get(1).isVisible());
        Vector2 first = points.get(0).getCenterPosition();
        Vector2 third = points.get(2).getCenterPosition();
        List<Vector2> skipping = new ArrayList<>();
        for (int i = 0; i <= 8; i++) {
            skipping.add(first.cpy().lerp(new Vector2(first.x, first.y + 250), i / 8f));
        }
        for (int i = 1; i <= 8; i++) {
            skipping.add(new Vector2(first.x, first.y + 250).lerp(third, i / 8f));
        }
        dragThrough(skipping);
        assertFalse("the first point is reached", points.get(0).isEnabled());
        assertTrue("a point skipped is not reached", points.get(1).isEnabled());
        assertTrue("nor the one after it", points.get(2).isEnabled());
        assertTrue("the finger goes on from the next point", points.get(1).isActive());
        // from the second point through the others and back to the first (the path is a loop)
        List<Vector2> way = new ArrayList<>();
        way.add(points.get(1).getCenterPosition());
        for (int i = 1; i < points.size(); i++) {
            Vector2 from = points.get(i).getCenterPosition();
            Vector2 to = points.get((i + 1) % points.size()).getCenterPosition();
            for (int step = 1; step <= 4; step++) {
                way.add(from.cpy().lerp(to, step / 4f));
            }
        }
        dragThrough(way);
        assertTrue("the path closes on its first point", paths.get(0).isCompleted());
        host.waitForEnd(game);
    }

    // ------------------------------------------------------------------ shared rules

    /**
     * A game built on the template world ends, and the program goes back, when its round is won
     * (the template's finishGame only stops the world; the game completes it).
     */
    @Test
    public void aTemplateGameEndsWhenItsRoundIsWon() throws Exception {
        JadeGame<?, ?> game = host.launch("object.match.block");
        ObjectMatchBlockWorld world = ProgramHost.world();
        List<ObjectMatchBlockEntity> blocks = field(world, "blockList");
        host.waitFor("the blocks to show", () -> blocks.get(0).getScaleX() >= 1f && blocks.get(0).isVisible());
        for (ObjectMatchBlockEntity picture : new ArrayList<>(blocks)) {
            if (picture.isMatched) {
                continue;
            }
            for (ObjectMatchBlockEntity word : new ArrayList<>(blocks)) {
                if (word != picture && !word.isMatched && word.getName().equals(picture.getName())) {
                    host.tap(picture);
                    host.tap(word);
                    host.runFor(0.5f);
                    break;
                }
            }
        }
        host.waitForEnd(game);
    }

    /**
     * A piece dragged and let go away from its place goes back to where it lay, and can be taken
     * again.
     */
    @Test
    public void aPieceLetGoAwayFromItsPlaceGoesBack() throws Exception {
        host.launch("object.shape.match");
        ObjectShapeMatchWorld world = ProgramHost.world();
        ObjectShapeMatchEntity[] pieces = field(world, "matchEntities");
        host.waitFor("the pieces to take touches", () -> pieces[0].isEnabled());
        Vector2 home = ((Vector2) field(pieces[0], "mPosition")).cpy();
        Entity shadow = (Entity) pieces[0].getUserData();
        float awayX = shadow.getCenterX() < 600 ? 1000 : 200;
        host.dragAt(pieces[0].getCenterX(), pieces[0].getCenterY(), awayX, pieces[0].getCenterY());
        host.waitFor("the piece to take touches again", pieces[0]::isEnabled);
        assertEquals(home.x, pieces[0].getX(), 1f);
        assertEquals(home.y, pieces[0].getY(), 1f);
        assertFalse(pieces[0].isSettled());
    }

    // ------------------------------------------------------------------

    private static Object invoke(Object owner, String method) {
        try {
            java.lang.reflect.Method m = owner.getClass().getMethod(method);
            return m.invoke(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Unboxing of the fields read by name. */
    private static final class ProgramHostFields {
        static int toInt(Object value) {
            return ((Number) value).intValue();
        }
    }
}

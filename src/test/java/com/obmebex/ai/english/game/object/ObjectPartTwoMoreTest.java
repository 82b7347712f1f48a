/*
 * The object games of part two (patch, photo, shape, snake, sort, speak.music, spot, trace), each
 * launched from its card in the test menu with the arguments its lesson in the data gives it and
 * played by touches and drags at the screen points of what it shows: a wrong input is refused as
 * its rules say, the right one is taken and the game goes on; one game of each folder is played to
 * its end.
 */
package com.obmebex.ai.english.game.object;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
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
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.shape.bezier.BezierCurve;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each test launches one game by its key, takes that game's world from ProgramHost, waits until
 * the game takes touches, checks one refused input, then gives the right inputs until waitForEnd
 * sees the game over; the host, polling and drag helpers come from ObjectPartTwoPlay.
 */
public class ObjectPartTwoMoreTest extends ObjectPartTwoPlay {

    @Test
    public void patchSceneTakesAPictureOnItsGapAndNotOnAnother() throws Exception {
        // The key names the game's card in the test menu; the game that launch returns is the one
        // that waitForEnd later waits on.
        JadeGame<?, ?> game = host.launch("object.patch.scene");
        ObjectPatchSceneWorld world = ProgramHost.world();
        List<ObjectPatchSceneEntity> pieces = field(world, "pieces");
        // Three pieces, with the first enabled, mean the pieces are laid out and take touches
        // before any drag is given.
        host.waitFor("the pictures", () -> pieces.size() == 3 && pieces.get(0).isEnabled());
        // The first piece is dropped on the second piece's gap, so its own gap is never the target
        // here.
        host.drag(pieces.get(0), pieces.get(1).getTarget());
        host.runFor(1f);
        assertEquals("a picture on another gap is not taken", 0, world.matchCount);
        // One pass of this loop plays each round, and roundMatchCounts gives the number of rounds.
        for (int round = 0; round < world.roundMatchCounts.length; round++) {
            // A copy of round that the lambda below can capture, since the loop variable itself
            // changes.
            int current = round;
            // The round must have begun and its first piece must be enabled before any drag, or
            // drags given during the change of rounds would be lost.
            host.waitFor("round " + round, () -> world.roundIndex == current && !pieces.isEmpty() && pieces.get(0).isEnabled());
            // The loop walks a copy of the list, so the game can change the list while pieces are
            // taken.
            for (ObjectPatchSceneEntity piece : new ArrayList<>(pieces)) {
                host.drag(piece, piece.getTarget());
                host.runFor(0.5f);
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void patchShelfTakesAnItemOnItsShadowAndNotOnAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.patch.shelf");
        ObjectPatchShelfWorld world = ProgramHost.world();
        host.waitFor("the first items to take touches", () -> world.items[0].isEnabled());
        ObjectPatchShelfEntity item = world.items[0];
        // Item 0 is dropped on shadow 8, which the test treats as another item's shadow.
        host.drag(item, world.shadows[8]);
        host.runFor(1f);
        // choiceIndex still at 0 shows that no item has been taken yet.
        assertEquals("an item on another shadow is not taken", 0, world.choiceIndex);
        host.waitFor("the item to take touches again", item::isEnabled);
        host.drag(item, world.shadows[0]);
        // Taking the first item moves choiceIndex from 0 to 1.
        host.waitFor("the item to be taken", () -> world.choiceIndex == 1);
        // The item's middle must come within 2 units of the shadow's middle; the item is still
        // moving there when choiceIndex changes.
        host.waitFor("the item to rest on its shadow", () -> item.getBounds().getCenter(new Vector2()).dst(world.shadows[0].getCenterX(), world.shadows[0].getCenterY()) < 2);
        // the other items of the three rounds on their shadows end the game
        for (int i = 1; i < world.items.length; i++) {
            ObjectPatchShelfEntity each = world.items[i];
            host.waitFor("item " + i + " to take touches", each::isEnabled);
            host.drag(each, world.shadows[i]);
            // An item counts as taken once it is disabled or choiceIndex has gone back to 0, which
            // the test reads as the start of the next round.
            host.waitFor("item " + i + " to be taken", () -> !each.isEnabled() || world.choiceIndex == 0);
        }
        host.waitForEnd(game);
    }

    @Test
    public void photoOrderLightsAnActorMovedToItsPlaceInThePhotoAndEndsWithAllInOrder() throws Exception {
        JadeGame<?, ?> game = host.launch("object.photo.order");
        ObjectPhotoOrderWorld world = ProgramHost.world();
        // The actors list is read again on each check because the field may still be null or may
        // be replaced while the scene builds.
        host.waitFor("the actors to take touches", () -> {
            List<? extends Entity> actors = field(world, "actors");
            return actors != null && actors.size() == 3 && actors.get(0).isEnabled() && actors.get(0).isVisible();
        });
        List<? extends Entity> actors = field(world, "actors");
        Vector2[] positions = field(world, "positions");
        Entity photo = field(world, "photoTransition");
        // The photo's middle must lie within 2 units of (600,200).
        assertEquals("the photo in the middle above the actors", 0, photo.getBounds().getCenter(new Vector2()).dst(600, 200), 2);
        Entity actor = actors.get(0);
        // positionId is the place the actor stands on and targetPositionId the place it belongs;
        // both index into positions.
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
        // isLighting is read by reflection and must turn true once the actor stands on its right
        // place.
        host.waitFor("its light", () -> (Boolean) field(actor, "isLighting"));

        // Every actor in its place, in this photo and the next, ends the game; the next photo
        // stands where the first stood
        List<? extends Entity> round = actors;
        // At most 40 passes, each lasting at least a second, and the loop stops early once another
        // game has taken over.
        for (int i = 0; i < 40 && ProgramHost.current() == game; i++) {
            List<? extends Entity> now = field(world, "actors");
            // A different list object in the field marks the start of the next photo.
            if (now != round) {
                round = now;
                // Each new actor must be back at its originalScale, which the test takes to mean
                // that it has grown in and can be dragged.
                host.waitFor("the next photo's actors", () -> now.stream().allMatch(each -> each.getScaleX() == ((Number) field(each, "originalScale")).floatValue()));
                assertEquals("the next photo where the first stood", 0, photo.getBounds().getCenter(new Vector2()).dst(600, 200), 2);
            }
            // A copy of the list again, so the game may change the list while actors are moved.
            for (Entity each : new ArrayList<>(now)) {
                int at = intField(each, "positionId");
                int place = intField(each, "targetPositionId");
                // Only misplaced, enabled actors are dragged; an actor already moving is disabled
                // and is left alone.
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
    public void shapeMatchTakesAPieceOnItsShadowAndNotOnAnotherUntilThePictureIsWhole() throws Exception {
        JadeGame<?, ?> game = host.launch("object.shape.match");
        ObjectShapeMatchWorld world = ProgramHost.world();
        // matchEntities holds the pieces, and each piece's user data is the shadow it belongs on.
        ObjectShapeMatchEntity[] pieces = field(world, "matchEntities");
        host.waitFor("the pieces to take touches", () -> pieces[0].isEnabled() && pieces[1].isEnabled());
        SpriteEntity[] shadows = field(world, "displayShadows");
        // A copy of the starting position, kept to compare against once the refused piece returns.
        Vector2 home = pieces[1].getPosition().cpy();
        // The piece goes to shadows[0], or to shadows[2] when shadows[0] is its own, so it is
        // never dropped on its own shadow.
        host.drag(pieces[1], shadows[0] == pieces[1].getUserData() ? shadows[2] : shadows[0]);
        // Back within 1 unit of where it lay and enabled again shows that the piece was sent back.
        host.waitFor("the piece back where it lay", () -> pieces[1].isEnabled() && pieces[1].getPosition().epsilonEquals(home, 1));
        assertFalse("a piece dropped on another shadow is not taken", pieces[1].isSettled());
        assertEquals(0, world.matchedCount);
        host.drag(pieces[0], (Entity) pieces[0].getUserData());
        host.waitFor("the piece to settle", () -> world.matchedCount == 1);
        assertTrue(pieces[0].isSettled());
        Entity shadow = (Entity) pieces[0].getUserData();
        // The match count moves before the piece finishes moving, so its middle is waited on until
        // it lies within 2 units of the shadow's middle.
        host.waitFor("the piece to rest on its shadow", () -> pieces[0].getBounds().getCenter(new Vector2()).dst(shadow.getCenterX(), shadow.getCenterY()) < 2);

        // The other pieces on their shadows finish the picture, and the game ends
        for (int i = 0; i < 60 && ProgramHost.current() == game; i++) {
            // The array is read again on each pass, so a new set of pieces put into the field is
            // picked up.
            ObjectShapeMatchEntity[] now = field(world, "matchEntities");
            for (ObjectShapeMatchEntity piece : now) {
                // The current-game check inside the loop stops drags once the game has ended
                // partway through a pass.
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
        // The value 1 of the state field is what this test waits for as the play state.
        host.waitFor("the play state", () -> intField(world, "state") == 1);
        Object foodManager = field(world, "foodManager");
        // foods holds the food on the field, and attached holds the food that the snake has eaten
        // and carries behind it.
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
        // Eating one food must raise the score to at least 5.
        assertTrue(((ScoreKeeper) field(world, "scoreKeeper")).getScore() >= 5);
        // The round ends after its minute of game time, which a loaded machine plays slower than
        // the clock (up to 57 s are left here): the rank shows, then the game is over
        poll("the rank", 180, () -> intField(world, "state") == 2);
        host.waitForEnd(game);
    }

    @Test
    public void sortSplitTakesAThingOnItsSceneAndNotOnTheOther() throws Exception {
        JadeGame<?, ?> game = host.launch("object.sort.split");
        ObjectSortSplitWorld world = ProgramHost.world();
        List<ObjectSortSplitEntity> items = field(world, "items");
        host.waitFor("the things to take touches", () -> items.size() == 6 && items.get(0).isEnabled());
        ObjectSortSplitEntity first = items.get(0);
        // A thing's tag is the scene entity it belongs to.
        Entity right = (Entity) first.getTag();
        // The other scene of scene_a and scene_b is chosen as the wrong one.
        Entity wrong = right == world.findEntity("scene_a") ? world.findEntity("scene_b") : world.findEntity("scene_a");
        // The base class drag reads both bounds on the game thread, which sort.split needs because
        // its things are read from their drawn bounds.
        drag(first, wrong);
        host.runFor(1f);
        assertFalse("a thing on the other scene is not sorted", first.isMatched);
        for (ObjectSortSplitEntity item : new ArrayList<>(items)) {
            // A drag that a thing lying over this one takes is given again
            for (int attempt = 0; attempt < 5 && !item.isMatched; attempt++) {
                // A thing matched by an earlier drag may never be enabled again, so being matched
                // also ends the wait.
                host.waitFor("the thing to take touches", () -> item.isEnabled() || item.isMatched);
                if (!item.isMatched) {
                    drag(item, (Entity) item.getTag());
                }
                host.runFor(1f);
            }
            // After the attempts the thing must end up matched, or the wait fails.
            host.waitFor("the thing sorted", () -> item.isMatched);
        }
        host.waitForEnd(game);
    }

    @Test
    public void sortSplit2TakesAnItemOnItsSceneAndNotOnTheOther() throws Exception {
        JadeGame<?, ?> game = host.launch("object.sort.split2");
        ObjectSortSplit2World world = ProgramHost.world();
        host.waitFor("the items to take touches", () -> world.actors.size() > 1 && world.actors.get(0).isEnabled()
                && world.actors.get(0).getScaleX() > 0.1f);
        for (int i = 0; i < 6; i++) {
            // Item i's start place is named from i/3 and i%3, each added to 97 ('a'): for example,
            // i = 4 gives 97+1 and 97+1, which makes select_b_b.
            Vector2 start = world.findEntity("select_" + (char) (97 + i / 3) + "_" + (char) (97 + i % 3)).getAnchorPosition();
            // Each item's middle must lie within 2 units of the anchor of its start place.
            assertEquals("item " + i + " on its start place", 0, world.actors.get(i).getBounds().getCenter(new Vector2()).dst(start), 2);
        }
        ObjectSortSplit2World.Actor actor = world.actors.get(0);
        Entity right = (Entity) actor.getTag();
        // The wrong target is whichever of the two scene entities is not the item's tag.
        Entity wrong = right == world.sceneEntityA ? world.sceneEntityB : world.sceneEntityA;
        host.drag(actor, wrong);
        // Three seconds give the refused item time to go back before isMatched is checked.
        host.runFor(3f);
        assertFalse("an item dropped on the other scene is not taken", actor.isMatched);
        host.waitFor("the item to take touches again", actor::isEnabled);
        host.drag(actor, right);
        host.waitFor("the item to settle", () -> actor.isMatched);
        // the other items on their scenes end the game
        for (ObjectSortSplit2World.Actor each : new ArrayList<>(world.actors)) {
            // Up to 3 drags for each item until it is matched, each after the item takes touches
            // again.
            for (int attempt = 0; attempt < 3 && !each.isMatched; attempt++) {
                host.waitFor("the item to take touches", each::isEnabled);
                host.drag(each, (Entity) each.getTag());
                host.runFor(1f);
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void sortSplit3TakesAnItemOnItsSceneAndNotOnAnother() throws Exception {
        JadeGame<?, ?> game = host.launch("object.sort.split3");
        ObjectSortSplit3World world = ProgramHost.world();
        // The list is typed as Entity here, so the isMatched flag below is read by reflection.
        List<? extends Entity> actors = world.actors;
        host.waitFor("the items to take touches", () -> actors.size() > 1 && actors.get(0).isEnabled()
                && actors.get(0).getScaleX() > 0.1f);
        Entity actor = actors.get(0);
        Entity right = (Entity) actor.getTag();
        Entity wrong = right == world.sceneA ? world.sceneB : world.sceneA;
        host.drag(actor, wrong);
        host.runFor(3f);
        // The flag is read by name and unboxed; a missing or null field would fail this line.
        assertFalse("an item dropped on another scene is not taken", (Boolean) field(actor, "isMatched"));
        host.waitFor("the item to take touches again", actor::isEnabled);
        host.drag(actor, right);
        host.waitFor("the item to settle", () -> (Boolean) field(actor, "isMatched"));
        // the other items on their scenes end the game
        for (Entity each : new ArrayList<>(actors)) {
            // The same three tries as in split2, with the flag read by reflection on each check.
            for (int attempt = 0; attempt < 3 && !(Boolean) field(each, "isMatched"); attempt++) {
                host.waitFor("the item to take touches", each::isEnabled);
                host.drag(each, (Entity) each.getTag());
                host.runFor(1f);
            }
        }
        host.waitForEnd(game);
    }

    @Test
    public void speakMusicCatchesADropTappedOnItsChairAndNothingOnAnEmptyOneAndTheSongEnds() throws Exception {
        JadeGame<?, ?> game = host.launch("object.speak.music");
        ObjectSpeakMusicWorld world = ProgramHost.world();
        List<ChairEntity> chairs = field(world, "chairs");
        List<DropEntity> drops = field(world, "drops");
        // Four chairs are expected, the first enabled and showing its "waiting" animation on track
        // 0, before any tap.
        host.waitFor("the chairs to wait", () -> chairs.size() == 4 && chairs.get(0).isEnabled()
                && "waiting".equals(chairs.get(0).getAnimationName(0)));
        // A chair that no drop has reached yet catches nothing
        ChairEntity empty = chairs.get(0);
        // Up to 40 s for a moment when no active drop overlaps the first chair, so the tap below
        // hits an empty chair.
        poll("no drop on the first chair", 40, () -> drops.stream().noneMatch(drop -> drop.isActive() && drop.overlaps(empty)));
        // The number of drops before the tap; it must stay the same after the tap.
        int waiting = drops.size();
        tapBody(empty);
        assertEquals("a chair with no drop catches nothing", waiting, drops.size());
        assertEquals("waiting", empty.getAnimationName(0));

        // A drop on its chair, tapped there on its beat, is caught (a tap that comes too late
        // for one drop is given again for the next)
        ChairEntity[] caught = new ChairEntity[1];
        // Up to 8 tries, which stop once a found chair shows its "right" animation.
        for (int attempt = 0; attempt < 8 && !"right".equals(caught[0] == null ? null : caught[0].getAnimationName(0)); attempt++) {
            poll("a drop on a chair", 40, () -> {
                // The result is cleared on every check, so a chair found on an earlier frame does
                // not carry over.
                caught[0] = null;
                for (DropEntity candidate : drops) {
                    for (ChairEntity chair : chairs) {
                        // A drop counts as on a chair only if it is active, overlaps the chair and
                        // its own x,y lie inside the chair; when several do, the last chair found
                        // is kept.
                        if (candidate.isActive() && candidate.overlaps(chair) && chair.contains(candidate.getX(), candidate.getY())) {
                            caught[0] = chair;
                        }
                    }
                }
                return caught[0] != null;
            });
            tapBody(caught[0]);
            // Up to 30 steps of 0.05 s, about 1.5 s, for the chair to turn to "right"; otherwise
            // the outer loop tries the next drop.
            for (int wait = 0; wait < 30 && !"right".equals(caught[0].getAnimationName(0)); wait++) {
                host.runFor(0.05f);
            }
        }
        assertEquals("the chair of the caught drop lights up", "right", caught[0].getAnimationName(0));
        // The correct sound counts whether it is still playing or has already completed by the
        // time it is checked.
        host.waitFor("the right sound played", () -> world.getAsset().getMediaHandles().stream().anyMatch(clip -> clip.getPath().endsWith("/sound_correct.mp3") && (clip.isPlaying() || clip.isCompleted())));
        // A press on a chair leaves the drops falling: a drop that comes after the last press
        // falls on through the next one
        ChairEntity pressed = chairs.get(3);
        for (int press = 0; press < 3; press++) {
            float rest = pressed.getScaleX();
            tapBody(pressed);
            // A press changes the chair's scale for a moment; the next check waits until it is
            // back at the size it had before the press.
            poll("the chair back at its size", 2, () -> pressed.getScaleX() == rest);
            List<DropEntity> before = new ArrayList<>();
            // The active drops are copied on the game thread, so the list is not read while a
            // frame changes it.
            onGameThread(() -> drops.stream().filter(DropEntity::isActive).forEach(before::add));
            DropEntity[] next = new DropEntity[1];
            // The first active drop not in that copy is the new one; the assignment inside the
            // condition keeps it for the checks below.
            poll("a new drop", 10, () -> (next[0] = drops.stream().filter(d -> d.isActive() && !before.contains(d)).findFirst().orElse(null)) != null);
            tapBody(pressed);
            float y = next[0].getY();
            // The new drop must either leave play or change its y within 2 s of the second press.
            poll("the new drop to fall on after the press", 2, () -> !next[0].isActive() || next[0].getY() != y);
        }
        // The song plays on to its end, then the game is over
        host.waitForEnd(game);
    }

    @Test
    public void spotDifferenceFindsTheDifferencesAndNotAPlainSpot() throws Exception {
        JadeGame<?, ?> game = host.launch("object.spot.difference");
        ObjectSpotDifferenceWorld world = ProgramHost.world();
        // The stage is matched by its class's simple name, and an empty name stands for no stage.
        host.waitFor("the input stage", () -> stage().equals("InputController"));
        // The dogs, which follow the pictures' bones from the intro on, stand on their places
        // beside the pictures, their middles at (160,700) and (1040,700)
        Entity leftDog = world.findEntity("left");
        Entity rightDog = world.findEntity("right");
        // Both middles are rounded and joined into one string, so a single comparison checks all
        // four numbers.
        assertEquals("the dogs on their places", "160,700 1040,700", Math.round(leftDog.getCenterX()) + "," + Math.round(leftDog.getCenterY())
                + " " + Math.round(rightDog.getCenterX()) + "," + Math.round(rightDog.getCenterY()));
        // spotEntities is indexed [picture][difference], as the loop at the end shows by taking
        // the same difference from either picture.
        SpriteEntity[][] spots = field(world, "spotEntities");
        Entity picture = field(world, "transitionAnimation");
        // The idle hint frames both mark one difference, so they stand 600 px apart, as the pictures do
        EntityList<SpriteEntity> hints = field(world, "hintEntities");
        host.waitFor("the idle hint", () -> hints.get(1).getAlpha() > 0);
        // The two hint frames' middles must lie 600 units apart in x, within 1.
        assertEquals("picture B's frame as far right of A's as B of A", 600, hints.get(1).getCenterX() - hints.get(0).getCenterX(), 1f);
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
        // When no plain point turns up, the refusal check is skipped and only the differences are
        // tapped.
        if (plain != null) {
            host.tapAt(plain.x, plain.y);
            host.runFor(0.5f);
            assertEquals("a plain spot is not a difference", 0, intField(world, "foundCount"));
        }
        host.tapAt(spots[0][0].getCenterX(), spots[0][0].getCenterY());
        // Tapping the first difference in the first picture raises foundCount to 1.
        host.waitFor("the difference to be found", () -> intField(world, "foundCount") == 1);
        // The first FrameAnimationEntity in the world is taken as the circle, and its middle must
        // match the tapped spot exactly, as text.
        Entity circle = world.getEntities().stream().filter(each -> each instanceof com.obmebex.gdx.animation.FrameAnimationEntity).findFirst().get();
        assertEquals("the circle on the difference tapped", spots[0][0].getCenterX() + "," + spots[0][0].getCenterY(),
                circle.getCenterX() + "," + circle.getCenterY());
        // The same difference in the second picture is disabled once it has been found in the
        // first.
        assertFalse(spots[1][0].isEnabled());
        // The other differences, found in either picture, end the game
        for (int i = 1; i < spots[0].length; i++) {
            // found is i + 1 because the first difference was already found above.
            int found = i + 1;
            // i % 2 switches between the pictures: for example, i = 1 taps spots[1][1] and i = 2
            // taps spots[0][2].
            SpriteEntity spot = spots[i % 2][i];
            host.tapAt(spot.getCenterX(), spot.getCenterY());
            host.waitFor("difference " + found, () -> intField(world, "foundCount") == found);
        }
        host.waitForEnd(game);
    }

    @Test
    public void traceBoardJoinsTheDotsInOrderAndNotAStrayDrag() throws Exception {
        JadeGame<?, ?> game = host.launch("object.trace.board");
        ObjectTraceBoardWorld world = ProgramHost.world();
        Entity piece = field(world, "piece");
        host.waitFor("the piece to take touches", piece::isEnabled);
        // The stray path starts at the piece's anchor and runs straight down in 11 points, 15
        // units apart, 150 units in all.
        Vector2 start = piece.getAnchorPosition();
        List<Vector2> stray = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            stray.add(new Vector2(start.x, start.y - i * 15));
        }
        dragThrough(stray);
        // After the stray drag, reachedCount must still read 1.
        assertEquals("a drag off the way reaches no dot", 1, intField(world, "reachedCount"));
        List<Vector2> way = new ArrayList<>();
        // Each segment between trace points is split into 10 steps at t = 0, 0.1 … 0.9, so with n
        // points the path holds 10(n−1) points before the last one is added.
        for (int i = 0; i + 1 < world.tracePoints.length; i++) {
            for (int step = 0; step < 10; step++) {
                way.add(world.tracePoints[i].cpy().lerp(world.tracePoints[i + 1], step / 10f));
            }
        }
        // The last trace point is added on its own, since the steps above stop short of t = 1 on
        // each segment.
        way.add(world.tracePoints[world.tracePoints.length - 1].cpy());
        dragThrough(way);
        host.waitForEnd(game);
    }

    @Test
    public void traceUnicursalFinishesWhenThePathIsTracedAndNotOnAStrayLine() throws Exception {
        JadeGame<?, ?> game = host.launch("object.trace.unicursal");
        ObjectTraceUnicursalWorld world = ProgramHost.world();
        host.waitFor("the tracing stage", () -> stage().equals("TraceGuide"));
        List<List<BezierCurve>> paths = field(world, "tracePaths");
        List<Vector2> stray = new ArrayList<>();
        // Eleven points along y = 50 from x 50 to 100, which the test takes to lie off every path.
        for (int i = 0; i <= 10; i++) {
            stray.add(new Vector2(50 + i * 5, 50));
        }
        dragThrough(stray);
        assertEquals("a line away from the path does not finish it", "TraceGuide", stage());
        // The pencils came in from the right onto their places; the idle hint runs the arrow
        // along the path, then it stands where the trace stood, and the trace goes on from there
        EntityList<? extends Entity> pencils = field(world, "pencils");
        // Only the first and ninth pencils are checked, and exact equality means they have stopped
        // moving.
        host.waitFor("the pencils on their places", () -> pencils.get(0).getCenterX() == 1080 && pencils.get(8).getCenterX() == 1080);
        SpriteEntity arrow = field(world, "arrowEntity");
        // The arrow's position is noted before the hint starts so that its return can be checked.
        Vector2 stood = new Vector2(arrow.getX(), arrow.getY());
        // A move of more than 50 units shows that the hint is running the arrow along the path.
        host.waitFor("the idle hint", () -> stood.dst(arrow.getX(), arrow.getY()) > 50);
        // The arrow must come back within 1 unit of where it stood, and be visible, before the
        // trace is drawn.
        host.waitFor("the arrow where the trace stood", () -> arrow.isVisible() && stood.dst(arrow.getX(), arrow.getY()) < 1);
        for (List<BezierCurve> path : paths) {
            List<Vector2> points = new ArrayList<>();
            for (BezierCurve curve : path) {
                // Each curve is sampled at 21 values of t from 0 to 1, so the end of one curve and
                // the start of the next both appear in the points.
                for (int i = 0; i <= 20; i++) {
                    points.add(curve.getPoint(i / 20f).cpy());
                }
            }
            // Each path is traced as its own drag, with the finger lifted between paths.
            dragThrough(points);
        }
        // Leaving the TraceGuide stage shows that the traced paths were accepted.
        host.waitFor("the finish stage", () -> !stage().equals("TraceGuide"));
        host.waitForEnd(game);
    }
}

/*
 * The math games of part two, each launched by its type through the program's own launch, with the
 * arguments its lesson in the data gives it: its world builds, and one play step does what the
 * game's rules say (the right answer is taken and the game goes on; a wrong one is not taken).
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.obmebex.ai.english.android.ProgramHost.stage;
import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The qualifiers give a 1200 by 800 dp landscape screen at mdpi, where a dp is one pixel. The
 * screen rectangle 0,0,1200,800 and the world centre 600|400 used in the checks rest on that size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class MathPartTwoTest {

    /**
     * JUnit builds a new host for each test. Every launch, tap, drag and wait in these tests goes
     * through it.
     */
    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void differentStageTakesTheDifferentActorAndNotASameOneInEachOfItsRounds() throws Exception {
        JadeGame<?, ?> game = host.launch("math.different.stage");
        JadeWorld<?, ?> world = ProgramHost.world();
        assertEquals("math.different.stage", game.getAssetType());
        host.waitForStage("JudgeTask");

        Entity different = field(world, "differentActor");
        List<Entity> same = field(world, "sameActors");
        // Five same actors plus the different one make six, one for each of the six table places
        // checked below.
        assertEquals(5, same.size());
        List<Entity> actors = new java.util.ArrayList<>(same);
        actors.add(different);
        for (Entity actor : actors) {
            // Each actor stands on its stage (on the stage's "object" bone), not at its corner
            com.badlogic.gdx.math.Rectangle on = ((Entity) field(actor, "stage")).getBounds();
            // The point tested is the actor's horizontal middle at its y + height edge. It must
            // lie within the middle half of its stage's width, more than 10 px past the stage's y
            // edge, and no further than the stage's far edge.
            com.badlogic.gdx.math.Rectangle drawn = actor.getBounds();
            float footX = drawn.x + drawn.width / 2;
            float footY = drawn.y + drawn.height;
            assertTrue("an actor " + drawn + " on its stage " + on, footX > on.x + on.width / 4
                    && footX < on.x + on.width * 3 / 4 && footY > on.y + 10 && footY <= on.y + on.height);
        }
        // The stages stand on their table places (middles 250|600|950, 520|220)
        List<Entity> stages = field(world, "stages");
        for (Entity stage : stages) {
            com.badlogic.gdx.math.Vector2 middle = stage.getBounds().getCenter(new com.badlogic.gdx.math.Vector2());
            // The middle x rounded to the nearest step of 350 from 250 must land within 2 px of
            // it. For example, 600 gives (600-250)/350 = 1, which maps back to 600, while 420
            // rounds to 0, maps to 250 and fails. The bounds 248 and 952 keep out steps beyond the
            // three places.
            assertTrue("a stage at its place: " + middle, Math.abs(Math.round((middle.x - 250) / 350) * 350 + 250 - middle.x) < 2
                    && middle.x > 248 && middle.x < 952 && (Math.abs(middle.y - 520) < 2 || Math.abs(middle.y - 220) < 2));
        }
        // A wrong tap is judged once touches are enabled again. The current stage's name must
        // still be JudgeTask.
        host.tap(same.get(0));
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("a same actor is not the answer", "JudgeTask", stage());

        // The different actor, wherever it stands, in each of the three rounds
        for (int round = 0; round < 3; round++) {
            // The stage object is kept so the wait can tell when a new stage has replaced it, even
            // one with the same name.
            GameStage judge = world.getCurrentStage();
            host.tap(different);
            if (round == 0) {
                // its stage goes to the world's centre and stays there through the light show
                Entity stage = field(different, "stage");
                // 600|400 is the middle of the 1200 by 800 world.
                host.waitFor("its stage at the centre", () -> Math.abs(stage.getCenterX() - 600) < 2 && Math.abs(stage.getCenterY() - 400) < 2);
            }
            host.waitFor("the different actor taken", () -> world.getCurrentStage() != judge);
            // Only the first two rounds come back to a JudgeTask. After the third tap the test
            // goes on to the game's end, and the different actor must still be visible so it can
            // be tapped again.
            if (round < 2) {
                host.waitForStage("JudgeTask");
                assertTrue(different.isVisible());
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void samePoseTakesTheCardOfThePoseAndNotAWrongOne() throws Exception {
        JadeGame<?, ?> game = host.launch("math.same.pose");
        JadeWorld<?, ?> world = ProgramHost.world();
        // Each round: one for one item, else three
        int rounds = game.getItemNames().length == 1 ? 1 : 3;
        GameStage last = null;
        for (int round = 0; round < rounds; round++) {
            // The previous round's stage is copied into an effectively final local for the lambda.
            // The wait then needs an AnswerStep that is a new object, not the one just answered.
            GameStage before = last;
            host.waitFor("round " + round, () -> stage().equals("AnswerStep") && world.getCurrentStage() != before);
            assertTransitionGone();
            GameStage answer = world.getCurrentStage();
            last = answer;
            // The object stands drawn over its shadow: its bottom middle on the shadow's middle
            com.badlogic.gdx.math.Rectangle object = ((Entity) field(world, "objectEntity")).getBounds();
            Entity shadow = field(world, "shadowEntity");
            // The shadow's middle is compared with the object's horizontal middle and its y +
            // height edge, each within 2 px.
            assertEquals("the object over its shadow: " + object, shadow.getCenterX(), object.x + object.width / 2, 2);
            assertEquals("the object over its shadow: " + object, shadow.getCenterY(), object.y + object.height, 2);
            Entity[] cards = field(world, "cards");
            // The wait ends only when every card's y is within 1 px of its orgPosition y. Without
            // it, cards still sliding in would fail the place checks below.
            host.waitFor("the cards at their places", () -> {
                for (Entity card : cards) {
                    if (Math.abs(card.getY() - ((com.badlogic.gdx.math.Vector2) field(card, "orgPosition")).y) > 1f) {
                        return false;
                    }
                }
                return true;
            });
            for (Entity card : cards) {
                // Each card is drawn on the screen, centred on its place (the table's card_pos)
                com.badlogic.gdx.math.Vector2 place = field(card, "orgPosition");
                com.badlogic.gdx.math.Rectangle drawn = card.getBounds();
                assertTrue("a card centred on its place " + place + ": " + drawn,
                        drawn.getCenter(new com.badlogic.gdx.math.Vector2()).dst(place) < 2);
                // The card must lie inside the 800 px height of the screen.
                assertTrue("a card on the screen: " + drawn, drawn.y >= 0 && drawn.y + drawn.height <= 800);
            }
            Entity right = null;
            Entity wrong = null;
            for (Entity card : cards) {
                // A choice starting with "right" marks the right card. Any other card counts as
                // wrong, and when there are several, the last one seen is the one kept.
                if (((String) field(card, "choice")).startsWith("right")) {
                    right = card;
                } else {
                    wrong = card;
                }
            }
            // The wrong card is tried only in the first round; later rounds tap the right card at
            // once.
            if (round == 0) {
                MathPlay.tapDrawn(host, wrong);
                host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
                assertEquals("a wrong pose is not the answer", "AnswerStep", stage());
            }
            MathPlay.tapDrawn(host, right);
            // The round ends when the AnswerStep is replaced by any other stage.
            host.waitFor("the pose taken", () -> world.getCurrentStage() != answer);
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void sortLineLightsOnlyTheOwnBaseOfAnActorAndEndsWhenAllStandOnTheirs() throws Exception {
        JadeGame<?, ?> game = host.launch("math.sort.line");
        JadeWorld<?, ?> world = ProgramHost.world();
        Entity[] actors = field(world, "actors");
        Entity[] bases = field(world, "bases");
        // The actors' names are their numbers, and startNumber is the number of the first base.
        int start = field(world, "startNumber");
        // The checks need every actor to have finished its entrance, which shows in each
        // afterTransition flag.
        host.waitFor("the actors' entrance", () -> {
            for (Entity actor : actors) {
                if (!(Boolean) field(actor, "afterTransition")) {
                    return false;
                }
            }
            return true;
        });

        Entity actor = actors[0];
        // Its number's bubble is drawn over its middle (it hung to the right of it)
        assertEquals(MathPlay.shapeCentre(actor).x,
                MathPlay.shapeCentre(((com.obmebex.ai.english.game.math.base.MathMainActorEntity) actor).bubble).x, 1);
        // No actor starts on its own base
        Entity own = bases[Integer.parseInt(actor.getName()) - start];
        Entity other = null;
        // The other base is any base that is neither the actor's own nor the one it stands on.
        // When several qualify, the last in the array is used.
        for (Entity base : bases) {
            if (base != own && base != actor.getTag()) {
                other = base;
            }
        }
        // Taken where it is drawn, it comes to rest with its drawn middle on the other base's middle
        com.badlogic.gdx.math.Vector2 drawn = MathPlay.shapeCentre(actor);
        // The drag starts at the actor's drawn shape centre, not its position, so the press lands
        // on the actor as drawn.
        host.dragAt(drawn.x, drawn.y, other.getCenterX(), other.getCenterY());
        Entity dragged = other;
        host.waitFor("the actor on the base it was dragged to", () -> actor.getTag() == dragged);
        // The position is compared only once the drag has ended and no tween still moves the
        // actor, so the slide onto the base is over.
        host.waitFor("the actor let go and slid onto it", () -> !(Boolean) field(actor, "isDragging")
                && !world.getTweenManager().containsTarget(actor));
        assertEquals(other.getCenterX(), MathPlay.shapeCentre(actor).x, 1);
        assertTrue("a base that is not the actor's own stays dark", !(Boolean) field(other, "isLightOn"));

        // On its own base the actor's tag becomes that base and the base lights up.
        host.drag(actor, own);
        host.waitFor("the actor's own base to light up", () -> actor.getTag() == own && (Boolean) field(own, "isLightOn"));

        // Each actor slid onto its own base, left to right: the row is sorted and the game ends
        for (Entity base : bases) {
            // Bases carry the number of their actor as their name. Each actor not yet on its base
            // is dragged there, in the bases' array order.
            for (Entity each : actors) {
                if (each.getName().equals(base.getName()) && each.getTag() != base) {
                    host.drag(each, base);
                    host.waitFor("the actor on its own base", () -> each.getTag() == base && (Boolean) field(base, "isLightOn"));
                }
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void orderPutTakesABubbleOnItsOwnShadowOnlyThenCountsTheRow() throws Exception {
        JadeGame<?, ?> game = host.launch("math.order.put");
        JadeWorld<?, ?> world = ProgramHost.world();
        List<Entity> loose = field(world, "extraActors");
        Entity[] shadows = field(world, "shadowEntities");
        host.waitFor("the loose bubbles", () -> loose.stream().allMatch(Entity::isEnabled));

        Entity distractor = null;
        List<Entity> answers = new java.util.ArrayList<>();
        for (Entity bubble : loose) {
            // Tags run from 1 up to the number of shadows, and shadows[tag - 1] is a bubble's own
            // shadow. A tag above that count has no shadow, so the bubble is the extra one; with
            // three shadows, tag 4 is the extra. When several are extra, the last is kept.
            if ((Integer) bubble.getTag() > shadows.length) {
                distractor = bubble;
            } else {
                answers.add(bubble);
            }
        }
        // The extra bubble is dropped on a shadow that belongs to a real answer, so a refusal
        // cannot come from an empty spot.
        Entity shadow = shadows[(Integer) answers.get(0).getTag() - 1];
        Entity extra = distractor;
        // The drawn middle is read before the drag, so the place it must come back to is known.
        com.badlogic.gdx.math.Vector2 drawnHome = MathPlay.shapeCentre(extra);
        host.drag(distractor, shadow);
        com.badlogic.gdx.math.Vector2 home = field(extra, "originPosition");
        host.waitFor("the extra bubble back on its place", () -> extra.isEnabled() && extra.getPosition().dst(home) < 1);
        // The bubble is compared only after its return tween has ended.
        host.waitFor("the extra bubble still", () -> !world.getTweenManager().containsTarget(extra));
        assertEquals("the refused bubble drawn where it stood", 0, MathPlay.shapeCentre(extra).dst(drawnHome), 1);
        // Two answers still remain, so the refused drop took none away.
        assertEquals(2, (int) (Integer) field(world, "remainingAnswers"));

        // a bubble taken stands on its shadow as the preset bubbles stand on theirs
        List<Entity> presets = field(world, "shadowSlotActors");
        Entity preset = presets.get(0);
        // The offset of a preset bubble's drawn middle from its shadow's middle is the standing
        // every taken bubble must reproduce, within 1 px.
        com.badlogic.gdx.math.Vector2 standing = MathPlay.shapeCentre(preset).sub(MathPlay.shapeCentre(shadows[(Integer) preset.getTag() - 1]));
        for (Entity answer : answers) {
            // The count is read before each drop, so each right drop must lower it by exactly one.
            int remaining = field(world, "remainingAnswers");
            Entity own = shadows[(Integer) answer.getTag() - 1];
            host.drag(answer, own);
            host.waitFor("the bubble of the shadow taken", () -> !answer.isEnabled());
            host.waitFor("the bubble still", () -> !world.getTweenManager().containsTarget(answer));
            assertEquals(0, MathPlay.shapeCentre(answer).sub(MathPlay.shapeCentre(own)).dst(standing), 1);
            assertEquals(remaining - 1, (int) (Integer) field(world, "remainingAnswers"));
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void compareCountTakesItemsIntoTheRowBeingCountedThenTheRowThatHoldsMore() throws Exception {
        JadeGame<?, ?> game = host.launch("math.compare.count");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitForStage("CountAStage");
        Entity[] items = field(world, "fruits");
        Entity[] rowA = field(world, "countABoxes");
        Entity[] rowB = field(world, "countBBoxes");
        host.waitFor("the items", () -> items[0].isEnabled());
        // An item's position is its centre: its drawn shape centre lies within 2 px of it.
        assertEquals("an item is drawn centred on its place, on its frog", 0, MathPlay.shapeCentre(items[0]).dst(items[0].getPosition()), 2);

        host.drag(items[0], rowB[0]);
        // Half a second lets the refused drop settle before inBox is read.
        host.runFor(0.5f);
        assertTrue("a box of the other row does not take the item", !(Boolean) field(items[0], "inBox"));

        // Each row takes as many items as it asks for
        int next = 0;
        for (Entity[] row : new Entity[][]{rowA, rowB}) {
            int count = field(world, row == rowA ? "countA" : "countB");
            for (int i = 0; i < count; i++) {
                Entity item = items[next++];
                host.waitFor("the item free", item::isEnabled);
                host.drag(item, row[i]);
                host.waitFor("a box of the row being counted to take it", () -> (Boolean) field(item, "inBox"));
            }
            // After its last item the row's first box reports the row full.
            assertTrue((Boolean) field(row[0], "isFull"));
            if (row == rowA) {
                // Row B's boxes take items only in CountBStage, so the test waits for it before
                // dragging.
                host.waitForStage("CountBStage");
            }
        }

        // The row that holds more is the answer, the other is not
        host.waitForStage("CompareStage");
        Entity more = field(world, "correctPlaceholder");
        // correctPlaceholder is one of the two placeholders; the other one holds fewer items and
        // is the wrong answer.
        Entity other = more == field(world, "placeholderA") ? field(world, "placeholderB") : field(world, "placeholderA");
        host.waitFor("the rows to tap", () -> more.isEnabled() && other.isEnabled());
        host.tap(other);
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("the row with fewer items is not taken", "CompareStage", stage());
        host.tap(more);
        MathPlay.waitForArgumentScreen(host, game);
    }

    // The scene transition has played and left the screen: what it covered is in sight
    private static void assertTransitionGone() {
        // The transition's drawn bounds must not overlap the 1200 by 800 screen at all.
        com.badlogic.gdx.math.Rectangle drawn = ProgramHost.find("scene_transition").getBounds();
        assertFalse("the scene transition, drawn at " + drawn + ", has left the screen",
                drawn.overlaps(new com.badlogic.gdx.math.Rectangle(0, 0, 1200, 800)));
    }

    @Test
    public void positionBoxTakesATapOnTheItemInTheBoxOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("math.position.box");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitForStage("FindWordStep");
        GameStage first = world.getCurrentStage();
        // The first FindWordStep holds true in isCorrect, and firstItem is the tap it takes.
        assertTrue("the first question asks for the item in the box", (Boolean) field(first, "isCorrect"));
        assertTransitionGone();

        host.tap((Entity) field(world, "secondItem"));
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        // The stage must be the very same object, so a wrong tap has not started a new question.
        assertTrue("the item outside is not the answer", world.getCurrentStage() == first);

        host.tap((Entity) field(world, "firstItem"));
        host.waitFor("the second question", () -> world.getCurrentStage() != first && stage().equals("FindWordStep"));

        // The item outside asked for, then dragged into the box: the box closes and the game ends
        host.runFor(1f);
        Entity outside = field(world, "secondItem");
        host.tap(outside);
        host.waitForStage("DragPositionStep");
        com.obmebex.gdx.animation.SpineAnimationEntity box = field(world, "boxAnimation");
        // The slot of the box's skeleton is read through MathPlay.onGameThread, and the drag ends
        // on that point.
        com.badlogic.gdx.math.Vector2 into = MathPlay.onGameThread(() -> box.getSlotCenter("box_back"));
        host.dragAt(outside.getCenterX(), outside.getCenterY(), into.x, into.y);
        MathPlay.waitForArgumentScreen(host, game);
    }

    /**
     * A photo game drops its photos and raises its boards into view, with the figures on them; the
     * figures are dragged into the order of the photos, and the game ends.
     */
    private void photoFiguresSortedInTheOrderOfThePhotos(String type) throws Exception {
        JadeGame<?, ?> game = host.launch(type);
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitForStage("NameSpeechStep");
        List<Entity> figures = new java.util.ArrayList<>(field(world, "selectEntities"));
        List<Entity> photos = new java.util.ArrayList<>(field(world, "photoEntities"));
        host.waitFor("the figures taking touches", () -> figures.stream().allMatch(Entity::isEnabled));
        List<Entity> shown = new java.util.ArrayList<>(figures);
        shown.addAll(photos);
        shown.addAll(field(world, "selectBoardEntities"));
        // Figures, photos and boards must each lie between 0 and the world's height.
        for (Entity thing : shown) {
            assertTrue(thing.getName() + " lies on the screen", thing.getY() >= 0
                    && thing.getY() + thing.getHeight() <= world.getWorldHeight());
        }
        for (Entity photo : photos) {
            // its picture, centred on its slot's bone, lies in its frame (not from the frame's corner up and left)
            com.badlogic.gdx.math.Rectangle drawn = photo.getBounds();
            // The drawn picture may start at most 1 px before the photo's x and y and end at most
            // 1 px past its right edge.
            assertTrue(photo.getName() + "'s picture lies in its frame, drawn at " + drawn, drawn.x >= photo.getX() - 1
                    && drawn.y >= photo.getY() - 1 && drawn.x + drawn.width <= photo.getX() + photo.getWidth() + 1);
        }
        // The leftmost figure dropped where no figure stands (further left) slides back to its place
        Entity first = figures.stream().min(java.util.Comparator.comparingDouble(Entity::getX)).get();
        float place = first.getX();
        host.dragAt(first.getCenterX(), first.getCenterY(), first.getCenterX() - 80, first.getCenterY());
        // The wait ends when the figure takes touches again and is back within 1 px of its x.
        host.waitFor("the figure back on its place", () -> first.isEnabled() && Math.abs(first.getX() - place) < 1);
        assertEquals("a figure dropped on no place is not taken", "NameSpeechStep", stage());

        // The loop allows at most three drags per figure and stops as soon as the stage leaves
        // NameSpeechStep, which is when the order is taken.
        for (int drag = 0; drag < 3 * figures.size() && stage().equals("NameSpeechStep"); drag++) {
            List<Entity> row = new java.util.ArrayList<>(figures);
            // The row is sorted again on each pass because each drag moves figures.
            row.sort(java.util.Comparator.comparingDouble(Entity::getX));
            int slot = 0;
            // The loop finds the first place, from the left, whose figure's tag differs from its
            // photo's. With photo tags A,B,C and figure tags A,C,B the slot is 1 and tag B is
            // fetched. If every place before the last matches, the last is chosen.
            while (slot < row.size() - 1 && row.get(slot).getTag().equals(photos.get(slot).getTag())) {
                slot++;
            }
            Object tag = photos.get(slot).getTag();
            Entity figure = figures.stream().filter(f -> f.getTag().equals(tag)).findFirst().get();
            // Dragged along the row onto the figure in the photo's place: the figures passed make room
            host.dragAt(figure.getCenterX(), figure.getCenterY(), row.get(slot).getCenterX(), figure.getCenterY());
            // The wait also ends if the stage changes, so a last drag that finishes the game does
            // not hold it up.
            host.waitFor("the figures at rest", () -> figures.stream().allMatch(Entity::isEnabled) || !stage().equals("NameSpeechStep"));
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void sequencePhotoTakesTheFiguresInTheOrderOfThePhotos() throws Exception {
        // math.sequence.photo is played through the shared photo helper.
        photoFiguresSortedInTheOrderOfThePhotos("math.sequence.photo");
    }

    @Test
    public void sequencePhoto2TakesTheFiguresInTheOrderOfThePhotos() throws Exception {
        // math.sequence.photo2 is played through the same helper, so both photo games keep one set
        // of rules.
        photoFiguresSortedInTheOrderOfThePhotos("math.sequence.photo2");
    }

    @Test
    public void positionCookieTakesTheRightOptionThenEveryCookieIntoTheBox() throws Exception {
        JadeGame<?, ?> game = host.launch("math.position.cookie");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The test waits for EndStage, where the two options are asked, and lets a second of play
        // settle the scene.
        host.waitForStage("EndStage");
        host.runFor(1f);
        assertTransitionGone();

        // select_in is the wrong option here, and select_out is the one the game takes.
        host.tap("select_in");
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("the wrong option is not taken", "EndStage", stage());

        host.tap("select_out");
        // After the right option the game passes through SelectFinishStage before the cookies can
        // be dragged.
        host.waitForStage("SelectFinishStage");

        // The cookies, one by one, into the box
        host.waitForStage("DragCookiesStage");
        Entity[] cookies = field(world, "cookies");
        // Cookies are dragged onto the middle of the box_back entity.
        Entity box = ProgramHost.find("box_back");
        host.waitFor("the cookies to drag", () -> java.util.Arrays.stream(cookies).allMatch(Entity::isEnabled));
        // The loop allows up to three drags per cookie. Each pass takes the first cookie still
        // enabled, since a taken cookie is disabled.
        for (int drag = 0; drag < 3 * cookies.length; drag++) {
            Entity cookie = null;
            for (Entity next : cookies) {
                if (next.isEnabled()) {
                    cookie = next;
                    break;
                }
            }
            // When no cookie is enabled, all are in the box and the loop stops.
            if (cookie == null) {
                break;
            }
            // (the cookie lies turned: it is taken where it is drawn, where a turned neighbour may
            // lie over it and be the one taken; a lost drag is given again)
            com.badlogic.gdx.math.Vector2 at = MathPlay.shapeCentre(cookie);
            host.dragAt(at.x, at.y, box.getCenterX(), box.getCenterY());
            // A second of play lets the drop finish before the next cookie is chosen.
            host.runFor(1f);
        }
        host.waitFor("every cookie in the box", () -> java.util.Arrays.stream(cookies).noneMatch(Entity::isEnabled));
        MathPlay.waitForArgumentScreen(host, game);
    }

    /** Waits for a new set of boards (not the one given) to take taps and taps the one of the number. */
    private Entity[] tapBoard(JadeWorld<?, ?> world, Entity[] before, int number) throws Exception {
        // The wait needs a boards array that is not null, is not the array passed in, and has
        // every board enabled. Passing null accepts the first full set.
        host.waitFor("the boards", () -> {
            Entity[] boards = field(world, "boards");
            return boards != null && boards != before && java.util.Arrays.stream(boards).allMatch(Entity::isEnabled);
        });
        Entity[] boards = field(world, "boards");
        for (Entity board : boards) {
            // The board whose number field matches is tapped. The array is returned so the next
            // call can wait for a newer set.
            if ((int) field(board, "number") == number) {
                host.tap(board);
                return boards;
            }
        }
        // A set with no board of that number fails the test.
        throw new AssertionError("no board " + number);
    }

    @Test
    public void chooseCountTakesTheRightCardThenTheCountsAndTheirSum() throws Exception {
        JadeGame<?, ?> game = host.launch("math.choose.count");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitForStage("OpeningStage");
        Entity[] cards = field(world.getCurrentStage(), "cards");
        host.waitFor("the cards", () -> cards[0].isEnabled() && cards[1].isEnabled());

        // cards[1] is the wrong card and must leave OpeningStage in place; cards[0] is taken.
        host.tap(cards[1]);
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("the other card is not the answer", "OpeningStage", stage());

        host.tap(cards[0]);
        host.waitForStage("CountStage");
        // Each card's things counted, then the board of their number; then the board of the sum
        Entity[] boards = null;
        int sum = 0;
        // For each card in order, every thing on it is tapped, then the board of its number. With
        // cards of 2 and 3 the boards tapped are 2, 3 and then the sum 5.
        for (Entity card : cards) {
            for (Entity thing : (Entity[]) field(card, "actors")) {
                host.tap(thing);
            }
            // Each card's number is also added to the sum, which is tapped as the last board once
            // AddStage opens.
            int number = field(card, "number");
            sum += number;
            Entity[] shown = boards;
            boards = tapBoard(world, shown, number);
        }
        host.waitForStage("AddStage");
        tapBoard(world, boards, sum);
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void numberLinkTakesALineToTheMatchingAnswerOnlyUntilAllAreLinked() throws Exception {
        JadeGame<?, ?> game = host.launch("math.number.link");
        host.waitForStage("MatchListener");
        host.runFor(1f);
        assertTransitionGone();
        // shuffled among the table's places: each middle on a place of its row (300c, 600c, 900c);
        // the 0.8 scale about the placeholder's corner root leaves the drawn middle 18 px up-left
        for (String name : new String[]{"question_1", "question_2", "question_3", "answer_1", "answer_2", "answer_3"}) {
            Entity entity = ProgramHost.find(name);
            // Questions sit on the row near y 200 and answers on the row near 600, within 20 px.
            assertEquals(name + " on its row", name.startsWith("q") ? 200 : 600, entity.getCenterY(), 20);
            // This measures the distance from the nearest multiple of 300. For example, x 300
            // gives (450 % 300) - 150 = 0, and x 282 (18 px off) gives |132 - 150| = 18, which
            // passes. A middle at 450 gives 150 and fails.
            assertEquals(name + " on a place", 0, Math.abs((entity.getCenterX() + 150) % 300 - 150), 20);
        }
        for (int i = 1; i <= 3; i++) {
            Entity question = ProgramHost.find("question_" + i);
            Entity right = null;
            Entity wrong = null;
            for (String name : new String[]{"answer_1", "answer_2", "answer_3"}) {
                Entity answer = ProgramHost.find(name);
                // Matching tags pair a question with its answer. Only enabled answers are taken as
                // wrong, since linked ones are disabled.
                if (answer.getTag().equals(question.getTag())) {
                    right = answer;
                } else if (answer.isEnabled()) {
                    wrong = answer;
                }
            }
            if (i == 1) {
                host.drag(question, wrong);
                Entity other = wrong;
                // A refused line leaves both ends enabled.
                host.waitFor("a line to another answer not taken", () -> question.isEnabled() && other.isEnabled());
                // its red flash over, both anchors show again
                java.util.Map<?, ? extends Entity> anchors = ((com.obmebex.ai.english.dragmatch.LineMatchTask<?>) ProgramHost.world().getCurrentStage()).getSprites();
                host.waitFor("the anchors seen again", () -> anchors.get(question).getAlpha() == 1f && anchors.get(other).getAlpha() == 1f);
            }
            host.drag(question, right);
            Entity matching = right;
            // A taken line disables both its question and its answer.
            host.waitFor("the line to the matching answer taken", () -> !question.isEnabled() && !matching.isEnabled());
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void collectStarCountsEachDraggedStarAndEndsWhenTheJarHoldsItsGoal() throws Exception {
        JadeGame<?, ?> game = host.launch("math.collect.star");
        JadeWorld<?, ?> world = ProgramHost.world();
        Entity[] stars = field(world, "stars");
        int goal = field(world, "goal");
        // This lesson's goal is three stars.
        assertEquals(3, goal);
        host.waitFor("the stars", stars[0]::isEnabled);
        // The star's position is saved before the drag, so its return can be compared with it.
        com.badlogic.gdx.math.Vector2 place = stars[0].getPosition();
        host.dragAt(stars[0].getCenterX(), stars[0].getCenterY(), stars[0].getCenterX(), stars[0].getCenterY() + 60);
        // (polled in short steps: the star falls only for a while)
        List<?> collected = field(world, "collected");
        // Polling lasts at most 300 steps of 0.05 s, about 15 s, and stops as soon as one star is
        // collected.
        for (int step = 0; step < 300 && collected.isEmpty(); step++) {
            host.runFor(0.05f);
        }
        assertEquals(1, collected.size());
        assertTrue("a falling star is not taken again", !stars[0].isEnabled());
        host.waitFor("the star's return", stars[0]::isEnabled);
        // it comes back where it stood when it was taken, not with its middle on that corner
        assertTrue("the star back on its place " + place + ", at " + stars[0].getPosition(), stars[0].getPosition().dst(place) < 1f);

        // Stars 1 up to goal - 1 are dragged once each. Together with the first, this reaches the
        // goal and ends the game.
        for (int i = 1; i < goal; i++) {
            host.dragAt(stars[i].getCenterX(), stars[i].getCenterY(), stars[i].getCenterX(), stars[i].getCenterY() + 60);
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void samePose2TakesTheCardOfThePoseAndNotAWrongOneInEachRound() throws Exception {
        JadeGame<?, ?> game = host.launch("math.same.pose2");
        GameStage last = null;
        for (int round = 0; round < 3; round++) {
            // As in the other pose game, each round must bring a new FeedbackStep object.
            GameStage before = last;
            host.waitFor("the cards of round " + round, () -> stage().equals("FeedbackStep")
                    && ProgramHost.world().getCurrentStage() != before);
            GameStage feedback = ProgramHost.world().getCurrentStage();
            last = feedback;
            host.runFor(1f);
            // card_1 carries the right picture in every round
            if (round == 0) {
                // Only the first round tries the wrong card_2. The same stage object must remain
                // after it.
                host.tap("card_2");
                host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
                assertTrue("a wrong card is not the answer", ProgramHost.world().getCurrentStage() == feedback);
            }
            host.tap("card_1");
            // Each right card leads to CelebrateStep before the next round's cards.
            host.waitForStage("CelebrateStep");
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void drawPathTakesATraceAlongThePathAndNotOneBesideIt() throws Exception {
        JadeGame<?, ?> game = host.launch("math.draw.path");
        host.waitForStage("TraceRewardState");
        GameStage trace = ProgramHost.world().getCurrentStage();
        assertTransitionGone();

        // The path runs from (300, 400) to (900, 400): a stroke far below it traces nothing
        host.dragAt(300, 650, 900, 650);
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertTrue("a stroke beside the path is not taken", ProgramHost.world().getCurrentStage() == trace);

        host.dragAt(300, 400, 900, 400);
        host.waitForStage("FinishState");
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void numberMatchTakesANumberOnItsOwnPlaceOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("math.number.match");
        host.waitForStage("MatchStep");
        host.runFor(1f);
        com.obmebex.ai.english.dragmatch.DragReturnTask<?> match =
                (com.obmebex.ai.english.dragmatch.DragReturnTask<?>) ProgramHost.world().getCurrentStage();

        Entity one = ProgramHost.find("choice_1");
        host.drag(one, ProgramHost.find("display_2"));
        // A refused number takes touches again, and no entity is counted as completed.
        host.waitFor("the number free again", one::isEnabled);
        assertEquals("a number on another place is not taken", 0, match.getCompletedEntities().size());

        host.drag(one, ProgramHost.find("display_1"));
        host.waitFor("the number on its place", () -> match.getCompletedEntities().size() == 1);
        assertTrue(!one.isEnabled());

        // Each other number on its own place: the game ends
        List<Entity> choices = field(ProgramHost.world(), "choices");
        // Numbers 2 up to the number of choices are each dropped on the display of the same
        // number. The completed count must then equal that number.
        for (int i = 2; i <= choices.size(); i++) {
            int placed = i;
            host.drag(ProgramHost.find("choice_" + i), ProgramHost.find("display_" + i));
            host.waitFor("number " + i + " on its place", () -> match.getCompletedEntities().size() == placed);
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    /**
     * Turns a hand about the clock's centre, clockwise on screen, by eighths of a turn: each a drag
     * from where the hand is now, an eighth of a turn around the centre.
     */
    private void turnClockwise(Entity hand, Entity center, int eighths) throws InterruptedException {
        // An eighth of a turn is 45 degrees, one drag for each eighth.
        turn(hand, center, 45, eighths);
    }

    /** Turns a hand about the clock's centre by an angle (degrees, clockwise on screen) a drag. */
    private void turn(Entity hand, Entity center, double degrees, int drags) throws InterruptedException {
        for (int i = 0; i < drags; i++) {
            // The middle of the hand as it stands (turned)
            com.badlogic.gdx.math.Vector2 at = ((com.badlogic.gdx.math.Rectangle) hand.getBodyShape()).getCenter(new com.badlogic.gdx.math.Vector2());
            float dx = at.x - center.getCenterX();
            float dy = at.y - center.getCenterY();
            // The new angle is the hand middle's angle about the clock centre plus the turn. For
            // example, a middle at 700|400 about 600|400 turned by 45 degrees moves to about
            // 670.7|470.7 at the same radius of 100.
            double angle = Math.atan2(dy, dx) + Math.toRadians(degrees);
            double radius = Math.hypot(dx, dy);
            host.dragAt(at.x, at.y,
                    center.getCenterX() + (float) (radius * Math.cos(angle)), center.getCenterY() + (float) (radius * Math.sin(angle)));
        }
    }

    @Test
    public void turnClock2TakesTheHandsOnTheTimeAskedOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("math.turn.clock2");
        Entity center = ProgramHost.find("clock_center");
        Entity minute = ProgramHost.find("minute_branch");
        Entity hour = ProgramHost.find("hour_branch");
        // The hands start at 3:00; the times asked are 4:00, 6:00 and 9:00: an hour is eight
        // eighths of the minute hand's turn, the hour hand following as it passes 12
        int at = 3;
        // A one-element array lets the lambda see the stage of the previous time asked.
        GameStage[] last = {null};
        for (int asked : new int[]{4, 6, 9}) {
            host.waitFor("the time asked", () -> stage().endsWith("CheckTimeStep")
                    && ProgramHost.world().getCurrentStage() != last[0]);
            GameStage check = last[0] = ProgramHost.world().getCurrentStage();
            // Eight eighths make one hour of the minute hand. From 3 to 4 that is 8, from 4 to 6
            // it is 16, and from 6 to 9 it is 24.
            int eighths = (asked - at) * 8;
            if (asked == 4) {
                // Half a turn (3:30) is not it
                turnClockwise(minute, center, 4);
                host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
                assertTrue("3:30 is not the time asked", ProgramHost.world().getCurrentStage() == check);
                // The four eighths already turned to 3:30 count toward the hour, so four remain.
                eighths -= 4;
            }
            turnClockwise(minute, center, eighths);
            at = asked;
            // An eighth more at a time should a drag have been lost on a slow machine
            for (int i = 0; i < 8; i++) {
                for (int t = 0; t < 30 && ProgramHost.world().getCurrentStage() == check; t++) {
                    host.runFor(0.1f);
                }
                if (ProgramHost.world().getCurrentStage() != check) {
                    break;
                }
                turnClockwise(minute, center, 1);
            }
            // The hands taken stand on the time asked, not where the finger left them
            assertEquals(ProgramHost.<Float>field(check, "hourAngle"), hour.getRotation(), 0.01f);
            assertEquals(ProgramHost.<Float>field(check, "minuteAngle"), minute.getRotation(), 0.01f);
        }
        // The answer clock opens on the talking picture of the word, then closes: the game ends
        Entity talk = field(ProgramHost.world(), "talkEntity");
        host.waitFor("the talking picture", talk::isVisible);
        host.waitForEnd(game);
    }

    @Test
    public void turnClockTakesTheHourHandOnEachHourAskedOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("math.turn.clock");
        Entity center = ProgramHost.find("clock_center");
        Entity hour = ProgramHost.find("hour_branch");
        // The hand starts at 12 (as the answer clock's hand); the hours asked are 4, 6 and 9
        int at = 12;
        for (int asked : new int[]{4, 6, 9}) {
            host.waitForStage("HourAnswerStep");
            GameStage answer = ProgramHost.world().getCurrentStage();
            if (asked == 4) {
                // Turned to 5 it is not taken
                turn(hour, center, 150, 1);
                host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
                assertTrue("5 is not the hour asked", ProgramHost.world().getCurrentStage() == answer);
                at = 5;
            }
            // An hour (30 degrees) a drag, clockwise or back
            int hours = asked - at;
            turn(hour, center, Math.signum(hours) * 30, Math.abs(hours));
            at = asked;
            // The hour counts as taken when the HourAnswerStep gives way to another stage.
            host.waitFor("the hour taken", () -> ProgramHost.world().getCurrentStage() != answer);
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void sameShapeTakesTheDifferentCellAndThenTheSameShapeOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("math.same.shape");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitForStage("CorrectSequence");
        List<Entity> wrong = field(world, "wrongEntities");
        // A tap on the first same cell must leave CorrectSequence in place.
        host.tap(wrong.get(0));
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertEquals("a same cell is not the different one", "CorrectSequence", stage());

        host.tap((Entity) field(world, "correctEntity"));
        host.waitForStage("DragSequence");
        Entity target = field(world, "correctEntity");
        Entity same = field(world, "sameEntity");
        // Only the first choice that is not the same shape is tried, then the loop stops.
        for (Entity choice : (Entity[]) field(world, "choices")) {
            if (choice != same) {
                host.drag(choice, target);
                host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
                assertEquals("a wrong shape is not taken", "DragSequence", stage());
                break;
            }
        }
        // The same shape dropped on the different cell leads to CompleteSequence.
        host.drag(same, target);
        host.waitForStage("CompleteSequence");
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void directionBalloonTakesEachBalloonOnTheSideAskedThenTheHandsOfTheSide() throws Exception {
        JadeGame<?, ?> game = host.launch("math.direction.balloon");
        JadeWorld<?, ?> world = ProgramHost.world();
        // The table's hand pictures stay hidden (the hand places show them), none drawn at 0,0
        for (int i = 1; i <= 4; i++) {
            assertFalse("hand_left" + i + " is hidden", world.findEntity("hand_left" + i).isVisible());
            assertFalse("hand_right" + i + " is hidden", world.findEntity("hand_right" + i).isVisible());
        }
        for (int index = 0; index < 3; index++) {
            host.waitFor("choice " + index, () -> stage().endsWith("BalloonChoiceStep"));
            GameStage choice = world.getCurrentStage();
            host.runFor(1f);
            // side holds "left" or "right", and it names the actor's bone bb_left or bb_right that
            // a balloon must be dropped on.
            String side = field(choice, "side");
            com.obmebex.gdx.animation.SpineAnimationEntity actor = field(choice, "actor");
            Entity balloon = field(choice, "balloon");
            if (index == 0) {
                com.esotericsoftware.spine.Bone wrong = actor.findBone("bb_" + (side.equals("left") ? "right" : "left"));
                // A bone's world position is relative to the actor, so the actor's x and y are
                // added to get the screen point.
                host.dragAt(balloon.getCenterX(), balloon.getCenterY(), actor.getX() + wrong.getWorldX(), actor.getY() + wrong.getWorldY());
                host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
                assertTrue("a balloon on the other side is not taken", world.getCurrentStage() == choice);
            }
            com.esotericsoftware.spine.Bone right = actor.findBone("bb_" + side);
            host.dragAt(balloon.getCenterX(), balloon.getCenterY(), actor.getX() + right.getWorldX(), actor.getY() + right.getWorldY());
            // The balloon counts as taken when the choice stage is replaced, and the balloon is
            // then disabled.
            host.waitFor("the balloon taken", () -> world.getCurrentStage() != choice);
            assertTrue(balloon.isDisabled());
        }

        // The hands of the side asked pop their balloons; one of the other side does not
        host.waitFor("the hands", () -> stage().endsWith("BalloonPopStep"));
        // rightSide chooses which list of hands is asked for; the other list gives the hand that
        // must keep its balloon.
        boolean rightSide = field(world, "rightSide");
        List<Entity> hands = field(world, rightSide ? "rightHands" : "leftHands");
        List<Entity> others = field(world, rightSide ? "leftHands" : "rightHands");
        host.tap(others.get(0));
        host.runFor(1f);
        // After a second of play, the tapped hand of the other side must still be enabled.
        assertTrue("a hand of the other side keeps its balloon", others.get(0).isEnabled());
        for (Entity hand : hands) {
            host.tap(hand);
            host.waitFor("the balloon popped", hand::isDisabled);
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    /**
     * This holds only while the current stage is a ValueTask whose value equals the one given.
     */
    private static boolean valueStep(String value) {
        GameStage stage = ProgramHost.world().getCurrentStage();
        return stage instanceof com.obmebex.ai.english.framework.drag.ValueTask
                && value.equals(((com.obmebex.ai.english.framework.drag.ValueTask) stage).getValue());
    }

    @Test
    public void shapeNailTakesTheToolOnTheFenceBoxOfEachShapeAskedOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("math.shape.nail");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the tap on the fence", () -> valueStep("step_click") && world.isTouchEnabled());
        com.obmebex.gdx.animation.SpineAnimationEntity fence =
                (com.obmebex.gdx.animation.SpineAnimationEntity) ProgramHost.find("scene_fence");
        // The tap lands on the middle of the fence skeleton's bb_get_new box, read on the game
        // thread.
        com.badlogic.gdx.math.Vector2 getNew = MathPlay.onGameThread(() -> fence.getBoundingBox("bb_get_new").getCenter());
        host.tapAt(getNew.x, getNew.y);
        host.waitFor("the drag of the tool", () -> valueStep("step_drag"));
        host.runFor(1f);

        com.obmebex.gdx.animation.SpineAnimationEntity tool = field(world, "dragEntity");
        // The map gives the number of the fence box for each shape name carried by the tool.
        java.util.Map<String, Integer> slots = field(world, "shapeIndexMap");
        com.badlogic.gdx.math.Vector2 home = ((com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity) tool).getOriginPosition();
        for (int shape = 0; shape < 3; shape++) {
            int index = shape;
            // The tool is back when it stands on its place again: a right drop leaves it on the
            // fence until the feedback (its run along the fence, hidden) puts it back
            host.waitFor("the tool for shape " + shape, () -> (Integer) field(world, "currentIndex") == index && tool.isEnabled()
                    && tool.isVisible() && tool.getPosition().dst(home) < 1 && world.isTouchEnabled());
            String asked = (String) ((com.obmebex.ai.english.framework.element.common.entity.BaseAttachmentEntity) tool).getData();
            int right = slots.get(asked);
            if (shape == 0) {
                // This gives the next box in a cycle of three: 1 becomes 2, 2 becomes 3 and 3
                // becomes 1, so it never equals the right box.
                int wrong = right % 3 + 1;
                com.badlogic.gdx.math.Vector2 from = MathPlay.onGameThread(() -> tool.getBoundingBox("bb").getCenter());
                com.badlogic.gdx.math.Vector2 to = MathPlay.onGameThread(() -> fence.getBoundingBox("bb" + wrong).getCenter());
                host.dragAt(from.x, from.y, to.x, to.y);
                host.runFor(1.5f);
                // After the wrong drop and 1.5 s of play, currentIndex must still be 0.
                assertEquals("the box of another shape is not taken", 0, (int) (Integer) field(world, "currentIndex"));
                // The wrong drop's feedback (the wrong sound, then the tool's nudge back to its
                // place) is over when the tool shakes again on its place, not on the wrong box
                host.waitFor("the tool back on its place", () -> tool.isEnabled() && world.isTouchEnabled() && tool.isPlaying()
                        && tool.getPosition().dst(home) < 1);
            }
            com.badlogic.gdx.math.Vector2 from = MathPlay.onGameThread(() -> tool.getBoundingBox("bb").getCenter());
            com.badlogic.gdx.math.Vector2 to = MathPlay.onGameThread(() -> fence.getBoundingBox("bb" + right).getCenter());
            host.dragAt(from.x, from.y, to.x, to.y);
            // After the third shape no next index is awaited; the test goes on to the game's end.
            if (shape < 2) {
                host.waitFor("the next shape", () -> (Integer) field(world, "currentIndex") == index + 1);
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    /** The name of the picture the slot shows, or null. */
    private static String picture(SpineAnimationEntity entity, String slot) {
        // The name of an atlas region is returned only when the slot shows a RegionAttachment
        // backed by an AtlasRegion. Any other attachment, or none, gives null.
        com.esotericsoftware.spine.attachments.Attachment shown = entity.getSkeleton().findSlot(slot).getAttachment();
        return shown instanceof com.esotericsoftware.spine.attachments.RegionAttachment
                && ((com.esotericsoftware.spine.attachments.RegionAttachment) shown).getRegion() instanceof com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion
                ? ((com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion) ((com.esotericsoftware.spine.attachments.RegionAttachment) shown).getRegion()).name : null;
    }

    @Test
    public void shapeClassifyTakesAnItemIntoTheBoxOfItsShapeOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("math.shape.classify");
        JadeWorld<?, ?> world = ProgramHost.world();
        host.waitFor("the sorting", () -> ProgramHost.world().getCurrentStage() instanceof com.obmebex.ai.english.framework.drag.ValueTask);
        host.runFor(1f);
        List<com.obmebex.ai.english.framework.element.common.entity.BaseAttachmentEntity> items = field(world, "dragEntities");
        List<Entity> boxes = field(world, "boxEntities");
        com.obmebex.ai.english.framework.element.common.entity.BaseAttachmentEntity item = items.get(0);
        // boxIndex counts from 1, so box n is boxes.get(n - 1).
        int own = field(item.getData(), "boxIndex");
        Entity right = boxes.get(own - 1);
        // With two boxes, own % 2 gives the other one: box 1 maps to index 1 (box 2), and box 2
        // maps to index 0 (box 1).
        Entity wrong = boxes.get(own % 2);
        // Each item shows the picture of its thing, each box the picture of its shape
        for (com.obmebex.ai.english.framework.element.common.entity.BaseAttachmentEntity each : items) {
            // The picture in each item's slot must be the first attachment name the item was
            // created with.
            assertEquals(each.getEntityCreationValue().getAttachments()[0], MathPlay.onGameThread(() -> picture(each, "attachment")));
        }
        for (int i = 0; i < boxes.size(); i++) {
            SpineAnimationEntity box = (SpineAnimationEntity) boxes.get(i);
            // Box i, counting from 0, shows att_1_(i + 1) in its hint slot.
            assertEquals("att_1_" + (i + 1), MathPlay.onGameThread(() -> picture(box, "hint")));
        }

        host.drag(item, wrong);
        host.waitFor("the box of the other shape not to take the item", item::isEnabled);

        host.drag(item, right);
        host.waitFor("the box of its shape to take the item", () -> !item.isEnabled());

        // Every item into the box of its shape, in both rounds: the game ends
        GameStage first = world.getCurrentStage();
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                host.waitFor("the second round", () -> world.getCurrentStage() instanceof com.obmebex.ai.english.framework.drag.ValueTask
                        && world.getCurrentStage() != first);
                host.runFor(1f);
            }
            for (com.obmebex.ai.english.framework.element.common.entity.BaseAttachmentEntity each : items) {
                // Items already taken are disabled and are skipped.
                if (each.isEnabled()) {
                    host.drag(each, boxes.get((Integer) field(each.getData(), "boxIndex") - 1));
                    host.waitFor("the box of its shape to take the item", () -> !each.isEnabled());
                }
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    @Test
    public void matchBody4TakesTheAnswerCardInEachOfItsScenes() throws Exception {
        JadeGame<?, ?> game = host.launch("math.match.body4");
        JadeWorld<?, ?> world = ProgramHost.world();
        for (int scene = 0; scene < 3; scene++) {
            int index = scene;
            // A scene starts when HideCardsStep is current and currentIndex equals the scene
            // number.
            host.waitFor("the cards of scene " + scene, () -> stage().equals("HideCardsStep")
                    && (Integer) field(world, "currentIndex") == index);
            host.runFor(0.5f);
            if (scene == 0) {
                // the scene's skeleton, put at the screen's middle, covers the screen
                com.badlogic.gdx.math.Rectangle drawn = ((Entity) field(world, "sceneSpine")).getBounds();
                // The scene's bounds must match the whole 1200 by 800 screen within 1 px.
                assertTrue("the scene covers the screen, drawn at " + drawn, Math.abs(drawn.x) < 1 && Math.abs(drawn.y) < 1
                        && Math.abs(drawn.width - 1200) < 1 && Math.abs(drawn.height - 800) < 1);
            }
            List<Entity> cards = field(world, "cardList");
            for (Entity card : cards) {
                com.badlogic.gdx.math.Vector2 middle = ProgramHost.drawnCenter(card);
                // Each card's drawn middle must lie inside the screen, with no rotation and full
                // alpha.
                assertTrue("a card of scene " + scene + " on the screen, upright and shown, its middle at " + middle + " turned "
                        + card.getRotation() + " alpha " + card.getAlpha(), middle.x > 0 && middle.y > 0 && middle.x < 1200
                        && middle.y < 800 && Math.abs(card.getRotation()) < 0.01 && card.getAlpha() == 1);
            }
            Entity answer = null;
            Entity wrong = null;
            for (Entity card : cards) {
                // The card named "answer" is right; any other card is a wrong one, and the last
                // seen is kept.
                if (card.getName().equals("answer")) {
                    answer = card;
                } else {
                    wrong = card;
                }
            }
            if (scene == 0) {
                host.tap(wrong);
                host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
                assertEquals("a wrong card is not taken", "HideCardsStep", stage());
            }
            host.tap(answer);
            // the tap is answered once: one card_right a scene
            assertEquals("card_right sounded in scenes 0.." + scene, scene + 1, world.getAsset().getMediaHandles().stream()
                    .filter(clip -> clip.getPath().endsWith("/card_right.mp3")).count());
            host.waitFor("the answer taken", () -> !stage().equals("HideCardsStep"));
            if (scene < 2) {
                // the next scene's cards wait hidden through its intro until they pop in
                boolean[] shown = new boolean[1];
                host.waitFor("the intro of scene " + (scene + 1), () -> {
                    boolean intro = (Integer) field(world, "currentIndex") == index + 1 && stage().equals("SceneIntroStep");
                    shown[0] = intro && cards.stream().anyMatch(Entity::isVisible);
                    return intro;
                });
                assertFalse("a card shown in the intro of scene " + (scene + 1), shown[0]);
            }
        }
        MathPlay.waitForArgumentScreen(host, game);
    }

    /** Drags a ladybug onto an empty slot and waits until it has settled there and the input is back. */
    private void dragIntoSlot(Entity bug, Entity slot) throws InterruptedException {
        // The wait ends with the ladybug within 1 px of the slot's position, enabled, and with
        // touches enabled.
        host.drag(bug, slot);
        host.waitFor("the ladybug on its slot", () -> bug.getPosition().dst(slot.getPosition()) < 1 && bug.isEnabled()
                && ProgramHost.world().isTouchEnabled());
    }

    @Test
    public void equationLadybugTakesTwoLadybugsThatMakeTheSumOnlyInEachOfItsRounds() throws Exception {
        JadeGame<?, ?> game = host.launch("math.equation.ladybug");
        JadeWorld<?, ?> world = ProgramHost.world();
        Entity last = null;
        // The three rounds ask for the sums 5, 7 and 8, and each waits for a level field equal to
        // its sum.
        for (int sum : new int[]{5, 7, 8}) {
            host.waitFor("the round of " + sum, () -> stage().equals("AnswerDragHandler")
                    && (Integer) field(world, "level") == sum);
            host.runFor(1f);
            // The round's stage object holds the two numbers expected on the slots.
            Object round = field(world, "currentStage");
            int first = field(round, "expectedFirst");
            int second = field(round, "expectedSecond");
            List<Entity> bugs = field(world, "choiceBugs");
            List<Entity> slots = field(world, "answerBugs");
            List<Entity> wrong = new java.util.ArrayList<>();
            Entity right1 = null;
            Entity right2 = null;
            for (Entity bug : bugs) {
                // Each ladybug's tag is its number. The first match fills right1, the second fills
                // right2, and other enabled ladybugs are wrong.
                int number = (Integer) bug.getTag();
                if (number == first) {
                    right1 = bug;
                } else if (number == second) {
                    right2 = bug;
                } else if (bug.isEnabled()) {
                    wrong.add(bug);
                }
            }
            // First the ladybug left on the first slot the round before (in the first round a
            // wrong one) with a wrong one: the pair is judged, a wrong one goes back
            Entity lead = last != null ? last : wrong.get(0);
            // back is a wrong ladybug other than lead, so the pair on the slots never makes the
            // sum.
            Entity back = wrong.stream().filter(bug -> bug != lead).findFirst().get();
            // cpy keeps the start points fixed while the ladybugs move.
            com.badlogic.gdx.math.Vector2 start = back.getPosition().cpy();
            com.badlogic.gdx.math.Vector2 leadStart = lead.getPosition().cpy();
            dragIntoSlot(lead, slots.get(0));
            host.drag(back, slots.get(1));
            // Three seconds let the pair be judged before the stage is checked.
            host.runFor(3f);
            assertEquals("two ladybugs that do not make the sum are not taken", "AnswerDragHandler", stage());
            host.waitFor("the wrong ladybug back on its place", () -> back.isEnabled() && back.getPosition().dst(start) < 1);
            // If lead is one of the right two, its partner goes on the second slot. Otherwise lead
            // must first return to its place, and the right pair is put on both slots.
            if (lead == right1 || lead == right2) {
                host.drag(lead == right1 ? right2 : right1, slots.get(1));
            } else {
                host.waitFor("the other back on its place", () -> lead.isEnabled() && lead.getPosition().dst(leadStart) < 1);
                dragIntoSlot(right1, slots.get(0));
                host.drag(right2, slots.get(1));
            }
            // The ladybug left on the first slot is carried into the next round as its lead.
            last = lead == right1 || lead == right2 ? lead : right1;
            host.waitFor("the sum " + sum + " taken", () -> !stage().equals("AnswerDragHandler"));
        }
        MathPlay.waitForArgumentScreen(host, game);
    }
}

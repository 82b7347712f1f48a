/*
 * The drawbook page games, each launched from its card in the test menu as a user does, with the
 * page its lesson in the data gives it: a touch beside what the page asks for is not taken, the
 * right one ends the page, and the test menu's argument screen is back.
 */
package com.obmebex.ai.english.game.drawbook;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.test.game.argument.TestGameArgumentGame;
import com.obmebex.ai.english.game.drawbook.select.action.DrawbookSelectActionWorld;
import com.obmebex.ai.english.game.drawbook.select.count.DrawbookSelectCountWorld;
import com.obmebex.ai.english.game.drawbook.select.count.entity.CircleEntity;
import com.obmebex.ai.english.game.drawbook.select.count.entity.DrawbookSelectCountEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.ai.english.game.drawbook.select.action.entity.DrawbookSelectActionEntity;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/**
 * The runner gives each test an Android setting; the qualifiers fix a 1200 by 800 landscape screen
 * at mdpi, where one density-independent pixel is one pixel, so the fixed coordinates below (an
 * offset of 300, the point 30, 770, the middle at 600) are read against that size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class DrawbookGamesTest {

    /**
     * JUnit applies this rule around every test method, and every helper and test here goes
     * through this one host.
     */
    @Rule
    public final ProgramHost host = new ProgramHost();

    /** The page ended and the test menu's argument screen is back. */
    private void assertPageEnded(JadeGame<?, ?> game) throws InterruptedException {
        // The end is awaited first; checking the current screen right after the last touch would
        // still find the page.
        host.waitForEnd(game);
        // assertSame compares identity, so only the one shared argument-screen instance passes.
        assertSame(TestGameArgumentGame.getInstance(), ProgramHost.current());
    }

    @Test
    public void interactionTestPageFinishesByItself() throws Exception {
        // The launch waits until the page shows; it ends by itself, without a touch
        host.launch("drawbook.interaction.test");
        // Polls until the argument screen is current; the launched game is not kept because
        // nothing is compared against it.
        host.waitFor("the page to end", () -> ProgramHost.current() == TestGameArgumentGame.getInstance());
    }

    /** The centre of a box slot of the page's bounding box skeleton, in world points. */
    private static Vector2 boxCentre(String slot) {
        // The cast fails if the entity named "scene_boundingbox" is not a SpineAnimationEntity;
        // the centre is that of the slot's bounding box.
        return ((SpineAnimationEntity) ProgramHost.find("scene_boundingbox")).getBoundingBox(slot).getCenter();
    }

    @Test
    public void clickBookEndsOnATapOfItsSpotOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.click.book");
        // Read after the launch, once the page's skeleton is on screen.
        Vector2 spot = boxCentre("bb1");

        // A tap 300 points left of the box centre falls outside the box whenever the box is
        // narrower than 600 points, e.g. a 200-wide box spans only 100 either side.
        host.tapAt(spot.x - 300, spot.y);
        // One second lets a wrongly taken tap end the page before the check, so the check below is
        // not passed only by being early.
        host.runFor(1f);
        assertSame("a tap beside the spot is not taken", game, ProgramHost.current());

        host.tapAt(spot.x, spot.y);
        assertPageEnded(game);
    }

    @Test
    public void clickCutEndsOnATapOfItsSpotOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.click.cut");
        // The same bb1 spot that boxCentre reads; the tap checks further down use it.
        Vector2 spot = boxCentre("bb1");
        // The start command's print gives the spot's box where it takes touches (getSlotArea)
        java.io.ByteArrayOutputStream print = new java.io.ByteArrayOutputStream();
        java.io.PrintStream console = System.out;
        // The autoflushing stream catches all that printScreen writes; the finally restores the
        // console even if printScreen throws, so later output of the run still reaches it.
        System.setOut(new java.io.PrintStream(print, true));
        try {
            ProgramHost.printScreen("on the page");
        } finally {
            System.setOut(console);
        }
        // The slot area of bb1 is cast to a Polygon, and its axis-aligned bounding rectangle gives
        // the lower-left corner the print is checked against.
        com.badlogic.gdx.math.Rectangle box = ((com.badlogic.gdx.math.Polygon) ((SpineAnimationEntity) ProgramHost.find("scene_boundingbox"))
                .getSlotArea("bb1")).getBoundingRectangle();
        // The corner is rounded half up to whole numbers, e.g. a corner at 412.6, 300.2 must
        // appear as "bb1 (413, 300)"; the whole print is the failure message.
        org.junit.Assert.assertTrue(print.toString(), print.toString().contains(String.format("bb1 (%.0f, %.0f)", box.x, box.y)));
        host.tapAt(spot.x - 300, spot.y);
        host.runFor(1f);
        assertSame("a tap beside the spot is not taken", game, ProgramHost.current());

        host.tapAt(spot.x, spot.y);
        assertPageEnded(game);
    }

    @Test
    public void clickFindTakesTheAnswerSlotOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.click.find");
        // bb1 is a slot of the page that is not its answer, so tapping its centre must leave the
        // page current.
        Vector2 wrong = boxCentre("bb1");
        host.tapAt(wrong.x, wrong.y);
        host.runFor(1f);
        assertSame("another slot is not the answer", game, ProgramHost.current());

        Vector2 answer = boxCentre("bb2");
        host.tapAt(answer.x, answer.y);
        assertPageEnded(game);
    }

    @Test
    public void clickMultifindEndsWhenEveryAnswerIsFound() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.click.multifind");
        // bb2 is tapped first as a wrong slot, then bb1 as one of the answers, with no wait
        // between; the page must outlast both.
        Vector2 wrong = boxCentre("bb2");
        host.tapAt(wrong.x, wrong.y);
        Vector2 first = boxCentre("bb1");
        host.tapAt(first.x, first.y);
        host.runFor(1f);
        assertSame("one of two answers does not end the page", game, ProgramHost.current());

        // bb3 is the second answer, and only with it found does the page end.
        Vector2 second = boxCentre("bb3");
        host.tapAt(second.x, second.y);
        assertPageEnded(game);
    }

    @Test
    public void clickSoundEndsOnATapOfItsSpotOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.click.sound");
        Vector2 spot = boxCentre("bb1");
        host.tapAt(spot.x - 300, spot.y);
        host.runFor(1f);
        assertSame("a tap beside the spot is not taken", game, ProgramHost.current());

        host.tapAt(spot.x, spot.y);
        assertPageEnded(game);
    }

    @Test
    public void selectActionTakesTheObjectDroppedInItsPlaceOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.select.action");
        DrawbookSelectActionWorld world = ProgramHost.world();
        // The first entity of the select-action type is the one dragged; its place is read from
        // the "scene" skeleton, not from "scene_boundingbox" as boxCentre does.
        DrawbookSelectActionEntity object = world.findEntity(entity -> entity instanceof DrawbookSelectActionEntity);
        Vector2 place = ((SpineAnimationEntity) ProgramHost.find("scene")).getBoundingBox("bb1").getCenter();
        // cpy keeps the start fixed while the object itself moves.
        Vector2 home = object.getPosition().cpy();

        // Dropped 300 points below its place, from its own centre.
        host.dragAt(object.getCenterX(), object.getCenterY(), place.x, place.y - 300);
        host.waitFor("an object dropped beside its place goes back", () -> home.equals(object.getPosition()));
        // Repeats the waited-for check so a failure prints both vectors.
        assertEquals("an object dropped beside its place goes back", home, object.getPosition());

        // The centre is read again, after the object has gone back home.
        host.dragAt(object.getCenterX(), object.getCenterY(), place.x, place.y);
        assertPageEnded(game);
    }

    @Test
    public void popupClickEndsWhenEveryPictureIsRevealed() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.popup.click");
        Entity first = ProgramHost.find("right1");
        Entity second = ProgramHost.find("right2");
        // A point near the edge of the 1200 by 800 screen, taken to be clear of both pictures.
        host.tapAt(30, 770);
        host.runFor(1f);
        // STATUS is read from each picture as a Boolean, and both must still be false.
        assertFalse("a tap beside the pictures reveals nothing",
                (Boolean) first.getProperty("STATUS") || (Boolean) second.getProperty("STATUS"));
        host.tap(first);
        // The picture's finished form showing marks the first tap as taken; the page must still be
        // current after it.
        host.waitFor("the tapped picture to show what it turns into", () -> ProgramHost.find("right1_finish").isVisible());
        assertSame("one picture of two does not end the page", game, ProgramHost.current());

        host.tap("right2");
        assertPageEnded(game);
    }

    @Test
    public void popupDragTakesEachPieceOnItsOwnPlaceOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.popup.drag");
        Entity first = ProgramHost.find("select1");
        // Copied so home keeps the start while the piece is dragged.
        Vector2 home = first.getPosition().cpy();
        // Dropped on the other piece's place, display2, rather than its own.
        host.drag(first, ProgramHost.find("display2"));
        host.waitFor("a piece dropped on another place goes back", () -> home.equals(first.getPosition()));
        assertEquals("a piece dropped on another place goes back", home, first.getPosition());

        Entity place = ProgramHost.find("display1");
        host.drag(first, place);
        host.waitFor("the piece on its place", () -> place.isVisible());
        // The centres may differ by at most 1 point once the piece has glided onto its place.
        assertEquals("the piece glides onto its place", 0f, first.getCenterPosition().dst(place.getCenterPosition()), 1f);
        // The second piece on its own place finishes the page.
        host.drag(ProgramHost.find("select2"), ProgramHost.find("display2"));
        assertPageEnded(game);
    }

    @Test
    public void selectAnimateEndsOnTheRightPictureOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.select.animate");
        Entity right = ProgramHost.find("right");
        // Taps before the pictures are enabled would prove nothing, so the test waits for the
        // right one to take them.
        host.waitFor("the pictures to take taps", right::isEnabled);
        host.tap("wrong1");
        // Touches come back on only once the wrong tap's reaction is over, so the page check that
        // follows is not early.
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertSame("a wrong picture does not end the page", game, ProgramHost.current());

        host.tap(right);
        assertPageEnded(game);
    }

    @Test
    public void selectCountEndsOnTheBoardOfTheCountOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.select.count");
        DrawbookSelectCountWorld world = ProgramHost.world();
        // Each board is found by its number as a string, "2" and "3".
        DrawbookSelectCountEntity two = world.findEntity(e -> e instanceof DrawbookSelectCountEntity
                && ((DrawbookSelectCountEntity) e).getNumber().equals("2"));
        DrawbookSelectCountEntity three = world.findEntity(e -> e instanceof DrawbookSelectCountEntity
                && ((DrawbookSelectCountEntity) e).getNumber().equals("3"));
        // The board of three must be shown and enabled before any tap.
        host.waitFor("the boards to show", () -> three.isVisible() && three.isEnabled());
        // a tapped circle gets its sign, drawn on it
        CircleEntity circle = world.findEntity(e -> e instanceof CircleEntity && ((CircleEntity) e).getIndex() == 1);
        Vector2 circleCentre = circle.getAnchorPosition();
        host.tap(circle);
        // Reads the world's private signEntities list; the first sign in it is taken as the one
        // for this circle.
        List<Entity> signs = ProgramHost.field(world, "signEntities");
        // The circle turns disabled once tapped, which is taken as the sign being drawn.
        host.waitFor("the sign on the circle", () -> !circle.isEnabled());
        // The sign's anchor may lie at most 1 point from the circle's.
        assertEquals("the sign stands on its circle " + circleCentre, 0f, signs.get(0).getAnchorPosition().dst(circleCentre), 1f);
        // A board of another number; the page must stay after it.
        host.tap(two);
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertSame("a board of another number does not end the page", game, ProgramHost.current());

        host.tap(three);
        assertPageEnded(game);
    }

    @Test
    public void objectInTakesTheFoodOfTheAnswerOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.object.in");
        Vector2 place = ((SpineAnimationEntity) ProgramHost.find("scene_boundingbox")).getBoundingBox("bb1").getCenter();
        // "b" is a food the answer does not name; it is dropped on the centre of bb1.
        Entity wrong = ProgramHost.find("b");
        // Copied so home keeps the start while the food is dragged.
        Vector2 home = wrong.getPosition().cpy();
        host.dragAt(wrong.getCenterX(), wrong.getCenterY(), place.x, place.y);
        host.waitFor("a food the answer does not name goes back", () -> home.equals(wrong.getPosition()));
        assertEquals("a food the answer does not name goes back", home, wrong.getPosition());

        // "a" is the food the answer names, and dropping it on the same place ends the page.
        Entity right = ProgramHost.find("a");
        host.dragAt(right.getCenterX(), right.getCenterY(), place.x, place.y);
        assertPageEnded(game);
    }

    @Test
    public void bookDragTakesThePieceDroppedOnItsPlace() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.book.drag");
        Entity piece = ProgramHost.find("interaction1");
        Vector2 home = piece.getPosition().cpy();
        // Dropped 250 points off along y from its own centre, outside its place.
        host.dragAt(piece.getCenterX(), piece.getCenterY(), piece.getCenterX(), piece.getCenterY() + 250);
        host.waitFor("a piece dropped off its place goes back", () -> home.equals(piece.getPosition()));
        assertEquals("a piece dropped off its place goes back", home, piece.getPosition());

        // The place is the centre of bb1, and the piece is dragged there from the centre it went
        // back to.
        Vector2 place = boxCentre("bb1");
        host.dragAt(piece.getCenterX(), piece.getCenterY(), place.x, place.y);
        assertPageEnded(game);
    }

    @Test
    public void appearSelectEndsWhenEveryRightPictureIsFound() throws Exception {
        JadeGame<?, ?> game = host.launch("drawbook.appear.select");
        Entity last = ProgramHost.find("wrong2");
        // A scale of 1 on the last picture marks the pop-in as finished.
        host.waitFor("the pictures to pop in", () -> last.isVisible() && last.getScaleX() == 1f);
        // 600 is half the 1200-point width, so the board's centre must be within 1 point of the
        // middle.
        assertEquals("the board slides in to the middle of the screen", 600f, ProgramHost.find("board").getCenterX(), 1f);
        // Both taps go in without a wait; touches coming back marks their reactions as over.
        host.tap("wrong1");
        host.tap("right1");
        host.waitFor("touches again", () -> ProgramHost.world().isTouchEnabled());
        assertSame("a wrong picture and one right one of two do not end the page", game, ProgramHost.current());

        // The second right picture finds every right one and ends the page.
        host.tap("right2");
        assertPageEnded(game);
    }
}

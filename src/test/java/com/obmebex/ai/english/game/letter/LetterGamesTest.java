/*
 * The rhythm song of game/letter, launched by type through the program's own launch with the
 * arguments of its lesson in the data: the notes fall to the buttons, a press on a button while a
 * note is over it scores, and a press with no note costs points, as the score's digits show; the
 * song's end shows the ranking with the round's score, and then the argument screen is back.
 */
package com.obmebex.ai.english.game.letter;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.letter.song.rhythm.Entity.PointCharacterEntity;
import com.obmebex.ai.english.game.letter.song.rhythm.LetterSongRhythmWorld;
import com.obmebex.ai.english.ui.dialog.ranking.UiDialogRankingGame;
import com.obmebex.ai.english.ui.dialog.ranking.entity.ScoreEntity;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class LetterGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    // The enabled note over the button, or null; the game thread changes the list while this one
    // reads it, so a read that meets a change is read again
    private static SpineAnimationEntity over(EntityList<SpineAnimationEntity> notes, Shape2D area) {
        for (int read = 0; ; read++) {
            try {
                return notes.find(n -> n.isEnabled() && n.overlapsShape(area));
            } catch (RuntimeException e) {
                if (read == 20) {
                    throw e;
                }
            }
        }
    }

    // The digits the ranking shows, left to right: the ranking's digit picture each one draws
    private static String shownScore() {
        JadeWorld<?, ?> ranking = UiDialogRankingGame.getInstance().getWorld();
        List<ScoreEntity> digits = new ArrayList<>();
        for (Entity entity : ranking.getContent().getChildren()) {
            if (entity instanceof ScoreEntity) {
                digits.add((ScoreEntity) entity);
            }
        }
        digits.sort((a, b) -> Float.compare(a.getX(), b.getX()));
        StringBuilder score = new StringBuilder();
        for (ScoreEntity digit : digits) {
            for (int n = 0; n <= 9; n++) {
                TextureRegion picture = UiDialogRankingGame.getInstance().getAsset().getRegion(String.valueOf(n));
                TextureRegion shown = digit.getRegion();
                if (shown.getTexture() == picture.getTexture() && shown.getRegionX() == picture.getRegionX()
                        && shown.getRegionY() == picture.getRegionY()) {
                    score.append(n);
                }
            }
        }
        return score.toString();
    }

    // The four digits of the score the song shows at the top right, left to right
    private static String shownPoints(JadeWorld<?, ?> world) {
        PointCharacterEntity[] digits = ProgramHost.field(ProgramHost.field(world, "pointEntity"), "characters");
        StringBuilder points = new StringBuilder();
        for (PointCharacterEntity digit : digits) {
            for (int n = 0; n <= 9; n++) {
                TextureRegion picture = world.getAsset().getRegion(String.valueOf(n));
                TextureRegion shown = digit.getRegion();
                if (shown.getTexture() == picture.getTexture() && shown.getRegionX() == picture.getRegionX()
                        && shown.getRegionY() == picture.getRegionY()) {
                    points.append(n);
                }
            }
        }
        return points.toString();
    }

    @Test
    public void songRhythmScoresAPressOnANoteAndTakesPointsForAPressOnNoneAndTheRankingShowsTheScore() throws Exception {
        JadeGame<?, ?> game = host.launch("letter.song.rhythm");
        assertEquals("bingo", game.getWords()[0]);
        JadeWorld<?, ?> world = ProgramHost.world();
        SpineAnimationEntity left = ProgramHost.field(world, "leftButton");
        SpineAnimationEntity right = ProgramHost.field(world, "rightButton");

        // The first note of the song falls on the left track (ItemInfo: 4 s, "L")
        // (polled in short steps: a falling note stays over the button for less than a second)
        host.waitFor("the song", () -> ProgramHost.field(world, "activeNotes") != null);
        EntityList<SpineAnimationEntity> notes = ProgramHost.field(world, "activeNotes");
        for (int step = 0; step < 1200 && over(notes, left.getShape()) == null; step++) {
            host.runFor(0.05f);
        }
        SpineAnimationEntity note = over(notes, left.getShape());
        host.tap(left);
        host.waitFor("the press scored", () -> (int) ProgramHost.field(world, "score") != 0);
        assertEquals(100, (int) ProgramHost.field(world, "score"));
        host.waitFor("the score shown", () -> "0100".equals(shownPoints(world)));
        assertFalse("a note scores once", note.isEnabled());

        // A press while nothing is over the right button, nor within a second's fall above it,
        // costs 20
        Rectangle coming = new Rectangle(right.getBoundsRect());
        coming.setY(coming.y - LetterSongRhythmWorld.ICON_DROP_SPEED).setHeight(coming.height + LetterSongRhythmWorld.ICON_DROP_SPEED);
        for (int step = 0; step < 600 && over(notes, coming) != null; step++) {
            host.runFor(0.05f);
        }
        assertEquals(null, over(notes, coming));
        host.tap(right);
        host.waitFor("the press on no note counted", () -> (int) ProgramHost.field(world, "score") != 100);
        assertEquals(80, (int) ProgramHost.field(world, "score"));
        host.waitFor("the score shown", () -> "0080".equals(shownPoints(world)));
        // The left button, pressed before, stays and takes the next press
        host.tap(left);
        host.waitFor("the left button's second press", () -> (int) ProgramHost.field(world, "score") != 80);
        assertTrue(world.getContent().getChildren().contains(left));
        String score = String.valueOf((int) ProgramHost.field(world, "score"));

        // The song ends: the ranking (built when the round began) shows the round's score
        host.waitFor("the ranking", () -> UiDialogRankingGame.getInstance().getWorld() != null && shownScore().length() == score.length());
        assertEquals(score, shownScore());
        // The badges of the ranks not reached lie under the dim picture, which lets each one's
        // letter show through
        TextureRegion dim = UiDialogRankingGame.getInstance().getAsset().getRegion("rank_dim");
        TextureData page = dim.getTexture().getTextureData();
        if (!page.isPrepared()) {
            page.prepare();
        }
        Pixmap pixels = page.consumePixmap();
        float alpha = new Color(pixels.getPixel((int) ((dim.getU() + dim.getU2()) / 2 * pixels.getWidth()),
                (int) ((dim.getV() + dim.getV2()) / 2 * pixels.getHeight()))).a;
        pixels.dispose();
        assertTrue("the dim lets a badge show through (alpha " + alpha + ")", alpha > 0 && alpha < 1);
        OtherGames.waitForArgumentScreen(host, game);
    }
}

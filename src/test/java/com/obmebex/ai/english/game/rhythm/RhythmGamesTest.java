/*
 * The rhythm songs, launched by type through the program's own launch with the arguments of their
 * lessons in the data. Play-along: after the title the song starts with the run of its bar.
 * Taught line by line: the first line's play button plays the line (the button is held while it
 * plays), and once the line is over the record button comes to record it; on to the last line,
 * to the whole song (review) and back to that line, then the back key leaves it.
 */
package com.obmebex.ai.english.game.rhythm;

import android.Manifest;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.rhythm.play.song.RhythmPlaySongGame;
import com.obmebex.ai.english.game.rhythm.play.song.RhythmPlaySongWorld;
import com.obmebex.ai.english.game.rhythm.teach.song.RhythmTeachSongWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class RhythmGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    @Test
    public void playSongSingsTheSongAfterItsTitleToItsEnd() throws Exception {
        JadeGame<?, ?> game = host.launch("rhythm.play.song");
        RhythmPlaySongWorld world = ProgramHost.world();
        host.waitFor("the song's run of the bar", () -> "effect".equals(world.progressBar.getAnimationName(0)));
        // the bar fills over the song's length (40 s), and then the game ends
        long start = System.currentTimeMillis();
        OtherGames.waitForArgumentScreen(host, game);
        assertTrue("the song is sung to its end", System.currentTimeMillis() - start > 30000);
    }

    @Test
    public void teachSongPlaysALineThenRecordsItAndGoesOnToTheNext() throws Exception {
        // The learner has let the app use the microphone (each line is recorded)
        Shadows.shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        JadeGame<?, ?> game = host.launch("rhythm.teach.song");
        RhythmTeachSongWorld world = ProgramHost.world();
        Entity play = ProgramHost.field(world, "playButton");
        Entity record = ProgramHost.field(world, "recordButton");
        Entity listen = ProgramHost.field(world, "listenButton");
        Entity next = ProgramHost.field(world, "nextButton");
        host.waitFor("the play button", () -> play.isVisible() && play.isEnabled());
        assertFalse("nothing to record before the line is heard", record.isVisible());
        host.tap(record);
        assertFalse("nothing listens for a recording yet", listen.isVisible() && listen.isEnabled());

        host.tap(play);
        host.waitFor("the play button held while the line plays", () -> !play.isEnabled());
        // the line's coloured copy, shown as it plays, lies on the line (this one and the next)
        Runnable copyOnLine = () -> assertEquals("the coloured copy on the lyric", ProgramHost.<Entity>field(world, "lyricText").getPosition(),
                ProgramHost.<Entity>field(world, "lyricShadow").getPosition());
        copyOnLine.run();
        host.waitFor("the record button", () -> record.isVisible() && record.isEnabled());
        assertTrue(play.isEnabled());

        // the line recorded: it is played back, and the button to listen to it again comes
        host.tap(record);
        host.waitFor("the recording played back", () -> listen.isVisible() && listen.isEnabled() && play.isEnabled());

        // the next line
        GameStage lines = world.getCurrentStage();
        assertEquals(0, (int) ProgramHost.field(lines, "currentIndex"));
        assertTrue(next.isVisible());
        host.tap(next);
        host.waitFor("the second line", () -> (int) ProgramHost.field(lines, "currentIndex") == 1);
        host.waitFor("nothing recorded for it yet", () -> !record.isEnabled() && play.isEnabled());
        copyOnLine.run();

        // on to the last line, where no next one is offered
        for (int line = 2; next.isVisible(); line++) {
            assertTrue("the song has an end", line < 20);
            int shown = line;
            host.tap(next);
            host.waitFor("line " + line, () -> (int) ProgramHost.field(lines, "currentIndex") == shown - 1);
        }
        int last = ProgramHost.field(lines, "currentIndex");
        // a line recorded, the review button opens the whole song to sing along; left, the lines
        // are back as they were
        Entity review = ProgramHost.field(world, "reviewButton");
        assertTrue(review.isVisible() && review.isEnabled());
        host.tap(review);
        host.waitFor("the whole song", () -> ProgramHost.current() == RhythmPlaySongGame.getInstance()
                && RhythmPlaySongGame.getInstance().getWorld() != null);
        host.runFor(1f);
        host.back();
        host.waitFor("the lines again", () -> ProgramHost.current() == game);
        host.runFor(1f);
        assertSame(lines, world.getCurrentStage());
        assertEquals(last, (int) ProgramHost.field(lines, "currentIndex"));
        // the song has no end of its own: the back key leaves it for the argument screen
        host.back();
        OtherGames.waitForArgumentScreen(host, game);
    }
}

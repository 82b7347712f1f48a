/*
 * The rhythm songs, launched by type through the program's own launch with the arguments of their
 * lessons in the data. Play-along: after the title the song starts with the run of its bar.
 * Taught line by line: the first line's play button plays the line (the button is held while it
 * plays), and once the line is over the record button comes to record it.
 */
package com.obmebex.ai.english.game.rhythm;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.rhythm.play.song.RhythmPlaySongWorld;
import com.obmebex.ai.english.game.rhythm.teach.song.RhythmTeachSongWorld;
import com.obmebex.gdx.entity.Entity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class RhythmGamesTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    @Test
    public void playSongStartsTheSongAfterItsTitle() throws Exception {
        host.launch("rhythm.play.song");
        RhythmPlaySongWorld world = ProgramHost.world();
        host.waitFor("the song's run of the bar", () -> "effect".equals(world.progressBar.getAnimationName(0)));
    }

    @Test
    public void teachSongPlaysALineThenOffersToRecordIt() throws Exception {
        host.launch("rhythm.teach.song");
        RhythmTeachSongWorld world = ProgramHost.world();
        Entity play = OtherGames.field(world, "playButton");
        Entity record = OtherGames.field(world, "recordButton");
        host.waitFor("the play button", () -> play.isVisible() && play.isEnabled());
        assertFalse("nothing to record before the line is heard", record.isVisible());

        host.tap(play);
        host.waitFor("the play button held while the line plays", () -> !play.isEnabled());
        host.waitFor("the record button", () -> record.isVisible() && record.isEnabled());
        assertTrue(play.isEnabled());
    }
}

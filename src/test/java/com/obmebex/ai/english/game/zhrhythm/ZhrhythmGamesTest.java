/*
 * The circle rhythm song, launched from its card in the test menu: after the title, the notes of the song's chart
 * rise toward the staff; a tap on a note that has not reached the staff is not taken, a tap on one
 * at the staff is a hit that scores and removes it; the song sung to its end, the game ends. The
 * test watches the notes frame by frame.
 */
package com.obmebex.ai.english.game.zhrhythm;

import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.OtherGames;
import com.obmebex.ai.english.game.zhrhythm.rhythm.circle.ZhrhythmRhythmCircleWorld;
import com.obmebex.ai.english.game.zhrhythm.rhythm.circle.entity.CircleNoteEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ZhrhythmGamesTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private void step(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out waiting for " + what, i < 1500);
            host.runFor(0.02f);
        }
    }

    @Test
    public void circleTakesATapOnANoteAtTheStaffOnly() throws Exception {
        JadeGame<?, ?> game = host.launch("zhrhythm.rhythm.circle");
        ZhrhythmRhythmCircleWorld world = ProgramHost.world();
        step("the notes", () -> ProgramHost.field(world, "noteEntities") != null);
        List<CircleNoteEntity> notes = ProgramHost.field(world, "noteEntities");
        step("the first note", () -> !notes.isEmpty() && notes.get(0).getY() > 0);
        CircleNoteEntity note = notes.get(0);

        assertEquals("the note is below the staff", 4, world.judgeHitLevel(note));
        host.tap(note);
        assertEquals("a note below the staff is not hit yet", 0, world.getScore());
        assertTrue(notes.contains(note));

        step("the note at the staff", () -> world.judgeHitLevel(note) != 4);
        host.tap(note);
        host.waitFor("a hit to score", () -> world.getScore() >= 20);
        assertTrue(note.isClicked());
        assertFalse(notes.contains(note));
        assertTrue("the score shows its points", ProgramHost.<Entity>field(world, "scoreEntity").isVisible());

        // the song sung to its end, the game ends
        OtherGames.waitForArgumentScreen(host, game);
    }
}

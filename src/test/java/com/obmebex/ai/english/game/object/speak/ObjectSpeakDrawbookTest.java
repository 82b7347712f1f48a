/*
 * The speaking drawbook (object.speak.drawbook), launched by its type through the program's own
 * launch with the book that its lesson's reading slot names (its card opens the book's page of the
 * test menu, whose first card plays it): a page listens for what the child says and grades it (no
 * recognizer here: nothing is heard, a mismatch), runs the page's own game (a wrong spot is not
 * taken), and turns to the next page; the book ends after its last page.
 */
package com.obmebex.ai.english.game.object.speak;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.record.ResultStore;
import com.obmebex.ai.english.game.drawbook.click.find.DrawbookClickFindGame;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static com.obmebex.ai.english.android.ProgramHost.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectSpeakDrawbookTest {

    @Rule
    public final ProgramHost host = new ProgramHost();

    private static String grade(String item) {
        PersistentProperty<Map<String, String>> grades = field(ResultStore.class, "grades");
        return grades.get().get(item);
    }

    @Test
    public void aPageTakesTheSpokenWordAndItsGameAndTheBookTurns() throws Exception {
        // The category whose book the program holds, chosen in the test menu
        JadeGame<?, ?> game = host.launch("object.speak.drawbook", "transportation");
        assertEquals("transportation", game.getWords()[0]);
        ObjectSpeakDrawbookWorld world = ProgramHost.world();

        // The first page's own game: find the bicycle among three spots
        DrawbookClickFindGame find = DrawbookClickFindGame.getInstance();
        host.waitFor("the page's game", () -> world.findEntity("game_entity") != null && find.getWorld() != null
                && field(find.getWorld(), "touchEntity") != null);
        SpineAnimationEntity spots = field(find.getWorld(), "sceneBoundingBox");
        Vector2 wrong = spots.getBoundingBox("bb2").getCenter();
        host.tapAt(wrong.x, wrong.y);
        host.runFor(1f);
        assertNotNull("another spot is not the answer", world.findEntity("game_entity"));
        assertEquals(0, (int) field(world, "pageIndex"));

        Vector2 answer = spots.getBoundingBox("bb1").getCenter();
        host.tapAt(answer.x, answer.y);
        host.waitFor("the second page", () -> (int) field(world, "pageIndex") == 1);

        // The second page listens for its own sentence: with no recognizer on this machine it
        // hears nothing, which counts as a mismatch, and the book goes on
        host.waitFor("the third page", () -> (int) field(world, "pageIndex") == 2);
        assertEquals("mismatch", grade("drawbook.select.identify"));

        // The pages whose games the program lacks go on the same way, and the book ends after
        // its last page (the test page's card launched it with nothing to go back to, so its
        // last page stays on screen)
        host.waitFor("the end of the book", game::isCompleted);
        assertEquals(3, (int) field(world, "pageIndex"));
    }
}

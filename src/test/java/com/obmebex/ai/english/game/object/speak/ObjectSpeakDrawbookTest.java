/*
 * The speaking drawbook (object.speak.drawbook), launched by its type through the program's own
 * launch with the book that its lesson's reading slot names: a page takes what the child says,
 * grades it, runs the page's own game (a wrong spot is not taken), and turns to the next page; the
 * book ends after its last page.
 */
package com.obmebex.ai.english.game.object.speak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.framework.record.ResultStore;
import com.obmebex.ai.english.game.drawbook.click.find.DrawbookClickFindGame;
import com.obmebex.ai.english.game.object.speak.drawbook.ObjectSpeakDrawbookWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.engine.AsrEngine;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.io.persistent.property.PersistentProperty;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectSpeakDrawbookTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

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
        throw new AssertionError("no field " + name + " in " + start.getName());
    }

    /** A recognizer for the test: the child says the word the page asks for. */
    private static final class PageWordEngine extends AsrEngine {
        private final ObjectSpeakDrawbookWorld world;

        PageWordEngine(ObjectSpeakDrawbookWorld world) {
            this.world = world;
        }

        @Override
        public boolean isAvailable() {
            return true;
        }

        @Override
        public void prepare(String[] phrases) {
        }

        @Override
        public void listen(float timeout, Listener listener) {
            String word = field(world, "expectedWord");
            Gdx.app.postRunnable(() -> listener.onHeard(word, 1f));
        }

        @Override
        public void stop() {
        }
    }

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
        boolean[] set = new boolean[1];
        GameManager.getInstance().post(() -> {
            world.asrEntity.setEngine(new PageWordEngine(world));
            set[0] = true;
        });
        host.waitFor("the recognizer", () -> set[0]);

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

        // The second page listens for its own sentence (primed while the first page played)
        host.waitFor("the third page", () -> (int) field(world, "pageIndex") == 2);
        assertEquals("perfect", grade("drawbook.select.identify"));

        // The pages whose games the program lacks go on the same way, and the book ends after
        // its last page
        host.waitForEnd(game);
    }
}

/*
 * The speaking balloon game (object.speak.balloon), launched by its type through the program's own
 * launch with the words of its lesson action: a word that no balloon carries is not taken; the
 * word of the balloon in the air bursts it, and the next balloon goes up.
 */
package com.obmebex.ai.english.game.object.speak;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.android.ProgramHost;
import com.obmebex.ai.english.game.object.speak.balloon.ObjectSpeakBalloonWorld;
import com.obmebex.ai.english.game.object.speak.balloon.entity.BalloonBaseEntity;
import com.obmebex.gdx.asr.engine.AsrEngine;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ObjectSpeakBalloonTest {

    private final ProgramHost host = new ProgramHost();

    @Before
    public void start() throws Exception {
        host.start();
    }

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    private static String listening(ObjectSpeakBalloonWorld world) {
        try {
            Field field = ObjectSpeakBalloonWorld.class.getDeclaredField("listening");
            field.setAccessible(true);
            return (String) field.get(world);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A recognizer for the test: the child says a word no balloon carries, then the asked word. */
    private static final class ChildEngine extends AsrEngine {
        private final ObjectSpeakBalloonWorld world;
        volatile boolean right;
        volatile int wrongTimes;

        ChildEngine(ObjectSpeakBalloonWorld world) {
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
            String word = right ? listening(world) : "pig";
            Gdx.app.postRunnable(() -> {
                listener.onHeard(word, 1f);
                if (!right) {
                    wrongTimes++;
                }
            });
        }

        @Override
        public void stop() {
        }
    }

    private static List<BalloonBaseEntity> balloons(ObjectSpeakBalloonWorld world) {
        return new ArrayList<>(world.balloons);
    }

    @Test
    public void theSaidWordBurstsItsBalloonAndAnotherWordDoesNot() throws Exception {
        JadeGame<?, ?> game = host.launch("object.speak.balloon");
        assertArrayEquals(new String[]{"horse", "sheep", "cow"}, game.getWords());
        ObjectSpeakBalloonWorld world = ProgramHost.world();
        ChildEngine engine = new ChildEngine(world);
        boolean[] set = new boolean[1];
        GameManager.getInstance().post(() -> {
            world.asrEntity.setEngine(engine);
            set[0] = true;
        });
        host.waitFor("the recognizer", () -> set[0]);
        host.waitFor("the first balloon", () -> !balloons(world).isEmpty());

        // A word that no balloon carries, heard twice, bursts nothing
        host.waitFor("two wrong words", () -> engine.wrongTimes >= 2);
        for (BalloonBaseEntity balloon : balloons(world)) {
            assertFalse(balloon.getName() + " took a word it does not carry", balloon.isAllMatched);
        }

        // The horse balloon's word: it takes the star, bursts and rises away, and the two-word
        // balloon goes up (one that flew past unsaid comes back, so the wait holds on a slow machine)
        engine.right = true;
        host.waitFor("the horse balloon burst", () -> balloons(world).stream()
                .anyMatch(b -> b.getName().equals("balloon_horse") && b.isAllMatched));
        host.waitFor("the horse balloon gone and the next one up", () -> balloons(world).stream()
                .noneMatch(b -> b.getName().equals("balloon_horse"))
                && balloons(world).stream().anyMatch(b -> b.getName().equals("balloon_sheep_cow")));
    }
}

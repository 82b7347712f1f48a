/*
 * Device services the games reach without a world: feedback, a short buzz of the device (where it
 * has a vibrator) when the child's stroke goes wrong.
 */
package engine.framework.gdx.service;

import com.badlogic.gdx.Gdx;

public final class ServiceRegistry {

    public static final Feedback feedback = new Feedback();

    public static class Feedback {
        /** Milliseconds of one buzz. */
        public static final int DURATION = 40;

        public void trigger() {
            if (Gdx.input != null) {
                Gdx.input.vibrate(DURATION);
            }
        }

        /** The same buzz, as the wrong-answer feedback of a game. */
        public void play() {
            trigger();
        }
    }

    private ServiceRegistry() {
    }
}

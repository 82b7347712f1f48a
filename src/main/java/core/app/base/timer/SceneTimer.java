/*
 * Counts the time a scene has been played: advanced while started, until stopped.
 */
package core.app.base.timer;

public class SceneTimer {

    private float time;
    private boolean running;

    public synchronized void start() {
        time = 0;
        running = true;
    }

    public synchronized void stop() {
        running = false;
    }

    public synchronized void advance(float delta) {
        if (running) {
            time += delta;
        }
    }

    public synchronized float getTime() {
        return time;
    }

}

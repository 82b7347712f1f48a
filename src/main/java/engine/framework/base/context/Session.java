/*
 * A learning session: it is active from start until stop (a lesson in progress) and counts the
 * time played in it.
 */
package engine.framework.base.context;

public class Session {

    private boolean active;
    private float time;

    public synchronized void start() {
        active = true;
        time = 0;
    }

    public synchronized void stop() {
        active = false;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized void addTime(float delta) {
        if (active) {
            time += delta;
        }
    }

    public synchronized float getTime() {
        return time;
    }

}

/*
 * A learning session: it is active from start until stop (a lesson in progress; LessonManager
 * starts and stops it).
 */
package engine.framework.base.context;

public class Session {

    private boolean active;

    public synchronized void start() {
        active = true;
    }

    public synchronized void stop() {
        active = false;
    }

    public synchronized boolean isActive() {
        return active;
    }

}

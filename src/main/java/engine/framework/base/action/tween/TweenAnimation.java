/*
 * A tween run as an action (a move, a fade) that its owner starts and may stop before its end.
 */
package engine.framework.base.action.tween;

public interface TweenAnimation {

    TweenAnimation start();

    void cancel();

    /**
     * Stops the tween where it stands; its end callback does not run.
     */
    default void stop() {
        cancel();
    }
}

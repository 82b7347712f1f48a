/*
 * An object whose running animation can be paused and resumed.
 */
package engine.framework.base.lifecycle;

public interface Animatable {

    void pause();

    void resume();

    boolean isPaused();
}

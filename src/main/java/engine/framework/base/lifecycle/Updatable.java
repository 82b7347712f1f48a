/*
 * An object that advances once per frame by the elapsed time in seconds.
 */
package engine.framework.base.lifecycle;

public interface Updatable {

    void update(float delta);
}

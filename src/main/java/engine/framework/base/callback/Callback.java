/*
 * Receives one value once some work is done, for example the animation entity whose effect has
 * just finished playing.
 */
package engine.framework.base.callback;

public interface Callback<T> {

    void onResult(T value);
}

/*
 * Callbacks that collections call for each item they hold (a list's forEach).
 */
package engine.framework.base.callback;

import java.util.function.Consumer;

public final class Callbacks {

    private Callbacks() {
    }

    /**
     * Called with each item in turn.
     */
    public interface ItemCallback<T> extends Consumer<T> {

        void call(T item);

        @Override
        default void accept(T item) {
            call(item);
        }
    }
}

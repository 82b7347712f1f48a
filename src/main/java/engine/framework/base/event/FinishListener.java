/*
 * Hears that something has finished (an effect animation, a task), with the thing itself. It is
 * a Consumer, so it can be handed to what takes one.
 */
package engine.framework.base.event;

import java.util.function.Consumer;

public interface FinishListener<T> extends Consumer<T> {

    void onFinish(T finished);

    @Override
    default void accept(T finished) {
        onFinish(finished);
    }
}

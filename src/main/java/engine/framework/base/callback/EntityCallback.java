/*
 * Called with an entity when something done with it is over (an effect played on it). As a
 * Consumer it can be handed to whatever takes one.
 */
package engine.framework.base.callback;

import java.util.function.Consumer;

public interface EntityCallback<T> extends Consumer<T> {

    void call(T entity);

    @Override
    default void accept(T entity) {
        call(entity);
    }
}

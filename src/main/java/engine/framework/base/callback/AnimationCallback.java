/*
 * Told when an animation has completed, with the entity that played it; usable wherever a
 * consumer of the entity is taken.
 */
package engine.framework.base.callback;

import java.util.function.Consumer;

public interface AnimationCallback<T> extends Consumer<T> {

    void onComplete(T entity);

    @Override
    default void accept(T entity) {
        onComplete(entity);
    }
}

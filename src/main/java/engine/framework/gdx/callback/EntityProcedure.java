/*
 * Work done on each entity of a list (EntityList.each), e.g. a method reference as Entity::show.
 */
package engine.framework.gdx.callback;

import engine.framework.base.function.EntityCallback;

public interface EntityProcedure<T> extends EntityCallback.Handler<T> {
}

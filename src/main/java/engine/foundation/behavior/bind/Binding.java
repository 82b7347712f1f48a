/*
 * Ties an entity to an outside object, such as a physics body. While bound (Entity.bind), apply
 * runs at the start of each entity update to bring the entity up to date; release frees the tie
 * when the entity is unbound.
 */
package engine.foundation.behavior.bind;

import com.obmebex.gdx.entity.Entity;

public interface Binding {

    void apply(Entity entity);

    void release();
}

/*
 * A part attached to an entity through Entity.addComponent, such as a touch listener. A
 * component that is also an Updater is updated with its entity by the entity's container.
 */
package engine.framework.base.component;

import com.obmebex.gdx.entity.Entity;

public interface Component<T extends Entity> {
}

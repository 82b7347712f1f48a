/*
 * What a tap does to an entity: a click listener whose clicks call perform with the tapped entity.
 * Added to an entity as a component, beside the listeners that give the touch its sound or look.
 */
package engine.framework.base.input.action;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

public abstract class Action extends ClickListener<Entity> {

    /** Done on each click of the entity. */
    public abstract void perform(Entity entity);

    @Override
    public void onClick(Entity entity, float x, float y) {
        perform(entity);
    }
}

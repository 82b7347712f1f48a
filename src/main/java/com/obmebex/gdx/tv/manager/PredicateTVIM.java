/*
 * A TV input manager over the world's touchable entities that leaves out those a predicate
 * accepts (the ones already done): the arrows step through the others and the confirm key clicks
 * the focused one. focus(entity) is the hook that picks the next focus; by default it focuses the
 * entity given.
 */
package com.obmebex.gdx.tv.manager;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.function.Predicate;

public class PredicateTVIM extends BaseTVIM {

    private final Predicate done;

    public PredicateTVIM(JadeWorld<?, ?> world, Predicate done) {
        super(world);
        this.done = done;
        setEntities(world.getTouchables());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean isFocusable(Entity entity) {
        return super.isFocusable(entity) && !done.test(entity);
    }

    /**
     * Moves the focus to the entity.
     */
    public void focus(Entity entity) {
        setFocus(entity);
    }

    /**
     * Starts taking keys with the focus on the first entity still to do.
     */
    @Override
    public void enable() {
        super.enable();
        focus(firstFocusable());
    }
}

/*
 * The listener of an entity bound to a binding (Entity.bindWith): each update the binding moves
 * the entity, then onUpdate lets the entity take more of the binding's state.
 */
package com.obmebex.gdx.entity.binding;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.listener.BindingListener;

import engine.foundation.behavior.bind.Binding;

public abstract class BindListener extends BindingListener {

    public BindListener(Binding binding) {
        super(binding);
    }

    @Override
    public void apply(Entity entity) {
        super.apply(entity);
        onUpdate(entity);
    }

    public abstract void onUpdate(Entity entity);
}

/*
 * The listener Entity.bind adds for a binding: each time it is applied it has the binding bring
 * the entity up to date.
 */
package com.obmebex.gdx.entity.listener;

import com.obmebex.gdx.entity.Entity;

import engine.foundation.behavior.bind.Binding;

public class BindingListener implements EntityListener {

    private final Binding binding;

    public BindingListener(Binding binding) {
        this.binding = binding;
    }

    public Binding getBinding() {
        return binding;
    }

    @Override
    public void apply(Entity entity) {
        binding.apply(entity);
    }
}

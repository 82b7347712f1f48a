/*
 * Wraps a list so it can be handed out as a Provider. get returns the stored reference
 * itself, not a copy.
 */
package com.obmebex.ai.english.game.ui.dialog.category;

import engine.framework.base.function.Provider;

import java.util.List;

final class ListSupplier<T> implements Provider {

    private final List<T> list;

    public ListSupplier(List<T> list) {
        this.list = list;
    }

    @Override
    public final Object get() {
        return list;
    }

}

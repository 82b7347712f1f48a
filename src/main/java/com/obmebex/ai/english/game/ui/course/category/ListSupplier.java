/*
 * Provider that returns the very list it was constructed with on each get call, so later changes
 * to that list show through.
 */
package com.obmebex.ai.english.game.ui.course.category;

import engine.framework.base.function.Provider;

import java.util.List;

public final class ListSupplier implements Provider {

    private final List items;

    public ListSupplier(List items) {
        this.items = items;
    }

    @Override
    public final Object get() {
        List list = items;
        BaseCourseWorld.buildTimelineCopy(list);
        return list;
    }
}

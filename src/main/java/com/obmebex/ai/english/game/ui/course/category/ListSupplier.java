package com.obmebex.ai.english.game.ui.course.category;

import engine.core.base.function.ValueSupplier;

import java.util.List;

public final class ListSupplier implements ValueSupplier {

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

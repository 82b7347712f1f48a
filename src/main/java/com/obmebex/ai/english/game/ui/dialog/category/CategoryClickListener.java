/*
 * Connects a tile's taps to its CategoryGroup. The tapped entity argument is ignored; onTap always
 * forwards the group given at construction to handleTap, which plays the effect and launches or
 * shakes the lock.
 */
package com.obmebex.ai.english.game.ui.dialog.category;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.tap.TapListener;

class CategoryClickListener extends TapListener {
    final UiDialogCategoryWorld world;
    final UiDialogCategoryWorld.CategoryGroup group;

    CategoryClickListener(UiDialogCategoryWorld world, UiDialogCategoryWorld.CategoryGroup group) {
        super();
        this.world = world;
        this.group = group;
    }

    @Override
    public void onTap(Entity entity) {
        UiDialogCategoryWorld.CategoryGroup.handleTap(group);
    }
}

/*
 * Stateless predicate the song-mode world uses to choose entities for disabling touch. It accepts
 * entities that are not containers and have at least one component.
 */
package com.obmebex.ai.english.game.ui.dialog.songmode;

import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.function.Predicate;

public final class ChildrenPresentFilter implements Predicate<Object> {

    public static final ChildrenPresentFilter INSTANCE = new ChildrenPresentFilter();

    private ChildrenPresentFilter() {}

    @Override
    public final boolean test(Object target) {
        // Any target that is not a container is cast to Entity, so it must be one.
        return !(target instanceof ContainerEntity) && ((Entity) target).getComponents().size() > 0;
    }
}

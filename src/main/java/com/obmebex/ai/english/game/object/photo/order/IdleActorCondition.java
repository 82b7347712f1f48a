/*
 * Singleton predicate that passes an ActorEntity whose current animation is named "idle"; any
 * other argument fails the cast.
 */
package com.obmebex.ai.english.game.object.photo.order;

import com.obmebex.ai.english.game.object.photo.order.ObjectPhotoOrderWorld.ActorEntity;
import engine.framework.base.function.Predicate;

public final class IdleActorCondition implements Predicate {

    public static final IdleActorCondition INSTANCE = new IdleActorCondition();

    private IdleActorCondition() {}

    @Override
    public final boolean test(Object o) {
        return ((ActorEntity) o).getAnimationState().getCurrent(0).getAnimation().getName().equals("idle");
    }
}

/*
 * Acts on a group of actors at once: activate sets each one in its idle animation.
 */
package com.obmebex.ai.english.framework.entity;

import java.util.Collection;

public class ActorUtil {

    private ActorUtil() {
    }

    public static void activate(Collection<? extends MainActorEntity> actors) {
        for (MainActorEntity actor : actors) {
            actor.playIdle();
        }
    }
}

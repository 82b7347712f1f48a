/*
 * Sets up a group of actors at once: each one starts its idle animation.
 */
package com.obmebex.ai.english.framework.entity;

import java.util.Collection;

public class MainActorUtil {

    private MainActorUtil() {
    }

    public static void initActors(Collection<? extends MainActorEntity> actors) {
        for (MainActorEntity actor : actors) {
            actor.playIdle();
        }
    }
}

/*
 * Acts on a group of entities at once: shows them, or starts the animations of those that are
 * animated.
 */
package com.obmebex.ai.english.framework.entity;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.entity.Entity;

import java.util.Collection;

public class EntityGroupUtil {

    private EntityGroupUtil() {
    }

    public static void show(Collection<? extends Entity> entities) {
        for (Entity entity : entities) {
            entity.setVisible(true);
        }
    }

    public static void start(Collection<? extends Entity> entities) {
        for (Entity entity : entities) {
            if (entity instanceof AnimationEntity) {
                ((AnimationEntity<?>) entity).play();
            }
        }
    }
}

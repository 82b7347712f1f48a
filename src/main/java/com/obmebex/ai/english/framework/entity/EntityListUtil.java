/*
 * Operations on a whole list of entities at once.
 */
package com.obmebex.ai.english.framework.entity;

import com.obmebex.gdx.entity.Entity;

import java.util.List;

public final class EntityListUtil {

    private EntityListUtil() {
    }

    /**
     * Makes every entity of the list show and take touches.
     */
    public static void activate(List<? extends Entity> entities) {
        for (Entity entity : entities) {
            entity.setActive(true);
        }
    }
}

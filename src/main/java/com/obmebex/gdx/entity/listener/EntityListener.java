/*
 * Applied to an entity once when added (Entity.addListener) and again at the start of each of its
 * updates.
 */
package com.obmebex.gdx.entity.listener;

import com.obmebex.gdx.entity.Entity;

public interface EntityListener {

    void apply(Entity entity);
}

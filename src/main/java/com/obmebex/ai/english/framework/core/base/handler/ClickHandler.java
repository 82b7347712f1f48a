/*
 * A scene that wants to hear of the clicks (and drops) on its touch entities.
 */
package com.obmebex.ai.english.framework.core.base.handler;

import com.obmebex.gdx.entity.Entity;

public interface ClickHandler {

    void onEntityClick(Entity entity);
}

/*
 * An entity that handles its own clicks: the template world forwards each click to it.
 */
package com.obmebex.ai.english.framework.element.entity;

import com.obmebex.gdx.entity.Entity;

public interface ClickableEntity {

    void onClick(Entity entity);
}

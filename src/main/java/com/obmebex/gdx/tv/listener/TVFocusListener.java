/*
 * Hears the TV focus move: the entity that lost it (focused false) and the one that got it
 * (focused true).
 */
package com.obmebex.gdx.tv.listener;

import com.obmebex.gdx.entity.Entity;

public interface TVFocusListener {

    void onFocusChanged(Entity entity, boolean focused);
}

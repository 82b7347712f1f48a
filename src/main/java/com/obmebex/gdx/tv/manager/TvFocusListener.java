/*
 * Hears a TV focus manager: onEnter when it starts taking keys, onUpdate after the confirm key
 * acted on the focused thing.
 */
package com.obmebex.gdx.tv.manager;

public interface TvFocusListener {

    void onEnter();

    void onUpdate();
}

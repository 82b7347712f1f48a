/*
 * Hears a media start playing (the listener a media takes with setListener).
 */
package com.obmebex.gdx.media;

public interface MediaPlayListener extends MediaListener2 {
}

/*
 * A one-method media callback. Set through setListener it runs when the media completes, set
 * through setStartListener it runs when the media starts.
 */
package com.obmebex.gdx.media;

public interface MediaListener2 {

    void onEvent(MediaAction media);
}

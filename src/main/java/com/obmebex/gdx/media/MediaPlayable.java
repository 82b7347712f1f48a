/*
 * Media that can be played (a clip, a sequence of clips): what an audio action is made from.
 */
package com.obmebex.gdx.media;

public interface MediaPlayable {

    void play();
}

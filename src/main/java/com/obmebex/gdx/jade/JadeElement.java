/*
 * A part of a world that starts on its own (a timer, an animation loop, a helper); a world starts
 * several at once.
 */
package com.obmebex.gdx.jade;

public interface JadeElement {

    void start();

}

/*
 * A sound file of the app that a game plays by itself (a shared effect): it plays in the game it
 * is given.
 */
package com.obmebex.gdx.media;

import com.obmebex.gdx.jade.JadeGame;

public interface MediaAsset {

    Sound play(JadeGame game);
}

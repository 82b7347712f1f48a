/*
 * A shared sound effect (SoundEffects' constants) that plays in a game.
 */
package com.obmebex.gdx.media;

import com.obmebex.gdx.jade.JadeGame;

public interface SoundEffect {

    Sound play(JadeGame game);
}

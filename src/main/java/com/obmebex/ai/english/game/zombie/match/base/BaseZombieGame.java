/*
 * Base of the zombie matching games: the launch arguments are the scene ("forest", "ice"...)
 * followed by the words of the round.
 */
package com.obmebex.ai.english.game.zombie.match.base;

import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public abstract class BaseZombieGame<W extends BaseAiEnglishWorld, A extends BaseZombieAsset> extends BaseAiEnglishGameGame<W, A> {
}

/*
 * Base of the speech zombie games: the player says the word a zombie wears to put a trap ahead of
 * it. The game's key names its scene ("zombie.desert").
 */
package com.obmebex.ai.english.game.zombie.base;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public abstract class ZombieBaseGame<W extends ZombieBaseWorld, A extends BaseAiEnglishAsset> extends BaseAiEnglishGameGame<W, A> {
}

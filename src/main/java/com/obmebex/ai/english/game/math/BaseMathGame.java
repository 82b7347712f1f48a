/*
 * Base of the math mini-games: a game-mode game (BaseAiEnglishGameGame) whose worlds read the
 * launch words (the character or object the round is about) through getWords.
 */
package com.obmebex.ai.english.game.math;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public abstract class BaseMathGame<W extends BaseAiEnglishWorld, A extends BaseAiEnglishAsset> extends BaseAiEnglishGameGame<W, A> {
}

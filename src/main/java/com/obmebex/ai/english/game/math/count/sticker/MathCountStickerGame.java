/*
 * The "math.count.sticker" game: objects are counted and their number found on a number board. One shared instance; its world is MathCountStickerWorld.
 */
package com.obmebex.ai.english.game.math.count.sticker;

import com.obmebex.ai.english.game.math.BaseMathGame;

public class MathCountStickerGame extends BaseMathGame<MathCountStickerWorld, MathCountStickerAsset> {

    private static MathCountStickerGame instance;

    public static MathCountStickerGame getInstance() {
        if (instance == null) {
            instance = new MathCountStickerGame();
        }
        return instance;
    }
}

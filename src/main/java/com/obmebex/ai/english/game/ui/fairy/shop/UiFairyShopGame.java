/*
 * The fairy dress-up shop screen: parts by category dress the fairy. One shared instance; its type
 * is ui.fairy.shop.
 */
package com.obmebex.ai.english.game.ui.fairy.shop;

import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;

public class UiFairyShopGame extends BaseAiEnglishUiGame<UiFairyShopWorld, UiFairyShopAsset> {

    private static UiFairyShopGame instance;

    public static UiFairyShopGame getInstance() {
        if (instance == null) {
            instance = new UiFairyShopGame();
        }
        return instance;
    }
}

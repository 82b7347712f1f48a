/*
 * The printer game: a printer prints the picture of an object and the child taps the card of its
 * word. One shared instance; its type is object.guess.printer.
 */
package com.obmebex.ai.english.game.object.guess.printer;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class ObjectGuessPrinterGame extends BaseAiEnglishGameGame<ObjectGuessPrinterWorld, ObjectGuessPrinterAsset> {

    private static ObjectGuessPrinterGame instance;

    public static ObjectGuessPrinterGame getInstance() {
        if (instance == null) {
            instance = new ObjectGuessPrinterGame();
        }
        return instance;
    }
}
